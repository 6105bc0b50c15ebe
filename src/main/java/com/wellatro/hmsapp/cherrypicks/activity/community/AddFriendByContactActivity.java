/*
 * Loads the phone's contacts, strips separators from each number and sends them, or a typed
 * filter, to the server friend search, then shows the reply as an invite list and a set-up list.
 * getPhoneContacts fills localData and contactMap before the task starts: doInBackground reads
 * localData and onPostExecute reads contactMap. In the set-up list, the local name and photo
 * replace the server's for each matching phone. A loading dialog is closed by the search result or
 * by a 15-second handler timeout, whichever comes first.
 */
package com.wellatro.hmsapp.cherrypicks.activity.community;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Contacts;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.wellatro.hmsapp.R;
import com.wellatro.hmsapp.cherrypicks.adapter.ContactFriendAdapter;
import com.wellatro.hmsapp.cherrypicks.data.Contact;
import com.wellatro.hmsapp.cherrypicks.data.ContactList;
import com.wellatro.hmsapp.cherrypicks.service.ApiService;
import com.wellatro.hmsapp.cherrypicks.util.Constant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddFriendByContactActivity extends Activity
{
	/**
	 * Column positions in PHONES_PROJECTION; these four indexes must follow that array's order.
	 */
	private static final int PHONES_DISPLAY_NAME_INDEX = 0;

	private static final int PHONES_NUMBER_INDEX = 1;

	private static final int PHONES_PHOTO_ID_INDEX = 2;

	private static final int PHONES_CONTACT_ID_INDEX = 3;

	Context mContext = null;

	private static final String[] PHONES_PROJECTION = new String[]
	{Phone.DISPLAY_NAME, Phone.NUMBER, Photo.PHOTO_ID, Phone.CONTACT_ID};

	ListView listview1 = null;

	ListView listview2 = null;

	private ContactFriendAdapter adapter1;

	private ContactFriendAdapter adapter2;

	private ImageView right_menu;

	private TextView addfriendtitle1;

	private TextView addfriendtitle2;

	private TextView nofriendstitle1;

	private TextView noresulttv;

	private List<Contact> localData = new ArrayList<Contact>();

	/**
	 * Each token is removed everywhere in the number, in this order; for example "+86 (10)
	 * 1234-5678" becomes "1012345678".
	 */
	private String[] phoneStripTokens = {"+86", " ", "-", "(", ")"};

	/**
	 * Filter text from the intent, sent to the server only when searchType is not "1".
	 */
	private String fiterBy = "";

	/**
	 * "1" sends every local contact phone; any other value sends fiterBy; "2" also hides both
	 * section titles.
	 */
	private String searchType = "";

	/**
	 * Maps a stripped phone to "name,iconUri", or "name," when there is no photo; a later row with
	 * the same stripped phone overwrites the earlier one.
	 */
	private Map<String, String> contactMap = new HashMap<String, String>();

	private ProgressDialog networkLoadingDialog;

	/**
	 * Message 0 is the loading timeout. Both this handler and onPostExecute set the field to null
	 * after dismissing, so whichever runs second does nothing.
	 */
	Handler myHandler = new Handler()
	{
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 0:
				if (networkLoadingDialog != null)
				{
					networkLoadingDialog.dismiss();
					networkLoadingDialog = null;
				}
				break;
			default:
				break;
			}
		}
	};

	@Override
	protected void onCreate (Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.community_addfriends);
		mContext = getApplicationContext();
		// getStringExtra returns null for a missing extra, so both fields can end up null here.
		if (getIntent() != null)
		{
			searchType = getIntent().getStringExtra(Constant.SEARCHTYPE);
			fiterBy = getIntent().getStringExtra(Constant.FITERBY);
		}
		// initView reads searchType, so the intent extras must be read first.
		initView();
		initListener();
		// Runs on the main thread before the task starts, because the task's background and result
		// steps read the collections filled here.
		getPhoneContacts();

		networkLoadingDialog = ProgressDialog.show(this, "", "加载中");
		Message msg = new Message();
		msg.what = 0;
		// If the search has not answered after 15 s, this message closes the dialog.
		myHandler.sendMessageDelayed(msg, 15 * 1000);

		searchFriends task = new searchFriends();
		// From Honeycomb on, the task runs on the parallel pool rather than the default serial
		// executor.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
		else
			task.execute();
	}

	private void initListener ()
	{
		right_menu.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View arg0)
			{
				finish();
			}
		});
		addfriendtitle1.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View arg0)
			{
				// Each title toggles its list between visible and gone.
				if (listview1.getVisibility() == View.VISIBLE)
					listview1.setVisibility(View.GONE);
				else
					listview1.setVisibility(View.VISIBLE);

			}
		});

		addfriendtitle2.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick (View arg0)
			{
				if (listview2.getVisibility() == View.VISIBLE)
					listview2.setVisibility(View.GONE);
				else
					listview2.setVisibility(View.VISIBLE);
			}
		});
	}

	private void initView ()
	{
		nofriendstitle1 = (TextView) findViewById(R.id.nofriendstitle1);
		noresulttv = (TextView) findViewById(R.id.noresulttv);
		addfriendtitle1 = (TextView) findViewById(R.id.addfriendtitle1);
		addfriendtitle2 = (TextView) findViewById(R.id.addfriendtitle2);
		if (searchType.equals("2"))
		{
			addfriendtitle1.setVisibility(View.GONE);
			addfriendtitle2.setVisibility(View.GONE);
		}

		listview1 = (ListView) findViewById(R.id.listview1);
		listview2 = (ListView) findViewById(R.id.listview2);
		adapter1 = new ContactFriendAdapter(this);
		adapter2 = new ContactFriendAdapter(this);
		// adapter1 later gets the invite list and adapter2 the set-up list.
		adapter1.setType(1);
		adapter2.setType(2);
		listview1.setAdapter(adapter1);
		listview2.setAdapter(adapter2);

		right_menu = (ImageView) findViewById(R.id.right_menu);
	}

	@Override
	public void onBackPressed ()
	{
		super.onBackPressed();
		finish();
	}

	private void getPhoneContacts ()
	{
		ContentResolver resolver = mContext.getContentResolver();
		// Returns one row per phone number, so a contact with two numbers adds two entries.
		Cursor phoneCursor = resolver.query(Phone.CONTENT_URI, PHONES_PROJECTION, null, null, null);
		if (phoneCursor != null)
		{
			while (phoneCursor.moveToNext())
			{
				String phoneNumber = phoneCursor.getString(PHONES_NUMBER_INDEX);
				if (TextUtils.isEmpty(phoneNumber)) continue;
				String contactName = phoneCursor.getString(PHONES_DISPLAY_NAME_INDEX);

				Long contactid = phoneCursor.getLong(PHONES_CONTACT_ID_INDEX);
				Long photoid = phoneCursor.getLong(PHONES_PHOTO_ID_INDEX);

				Contact contact = new Contact();
				String phone = phoneNumber;

				// strip country code and separators from the number
				for (int i = 0; i < phoneStripTokens.length; i++)
				{
					phone = phone.replace(phoneStripTokens[i], "");
				}

				// A photo ID above zero counts as having a photo. The stored icon is then the
				// contact's URI, built from the contact ID, not the photo row.
				if (photoid > 0)
				{
					Uri uri = ContentUris.withAppendedId(Contacts.CONTENT_URI, contactid);
					contact.setNickName(contactName);
					contact.setPhone(phone);
					contact.setUserIcon(uri.toString());
					// The name goes before the last comma and the URI after it; a contact URI has
					// no comma, so the split in onPostExecute keeps commas in names.
					contactMap.put(phone, contactName + "," + uri.toString());
				}
				else
				{
					contact.setNickName(contactName);
					contact.setPhone(phone);
					contact.setUserIcon("");

					contactMap.put(phone, contactName + ",");
				}
				localData.add(contact);
			}

			phoneCursor.close();
		}
	}

	/**
	 * Sets the list's height to the sum of its rows so it shows every row at once. For example, 3
	 * rows of 100 px with 2 px dividers gives 300 + 2 × 2 = 304.
	 */
	public void setListViewHeightBasedOnChildren (ListView listView)
	{
		ListAdapter listAdapter = listView.getAdapter();
		if (listAdapter == null)
		{

			return;

		}
		int totalHeight = 0;
		for (int i = 0; i < listAdapter.getCount(); i++)
		{
			// Passing no convertView makes a new row for each item, and measure(0, 0) sizes it
			// with an unspecified spec.
			View listItem = listAdapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		totalHeight += listView.getDividerHeight() * (listAdapter.getCount() - 1);
		params.height = totalHeight;
		listView.setLayoutParams(params);
	}

	class searchFriends extends AsyncTask<Void, Void, ApiService.ApiCallResult<ContactList>>
	{

		@Override
		protected ApiService.ApiCallResult<ContactList> doInBackground (Void... arg0)
		{
			ApiService apiService = ApiService.getInstance(AddFriendByContactActivity.this);
			StringBuffer sbf = new StringBuffer();
			// For contact search, the phones are joined with a trailing comma, for example
			// "1012345678,13900000000,".
			if (searchType.equals("1"))
			{
				for (Contact contact : localData)
				{
					sbf.append(contact.getPhone());
					sbf.append(",");
				}
			}
			else
			{
				sbf.append(fiterBy);
			}

			return apiService.searchFriends(searchType, sbf.toString(), 0);
		}

		@Override
		protected void onPostExecute (ApiService.ApiCallResult<ContactList> result)
		{
			// On a null result the dialog stays until the 15-second handler message closes it.
			if (result != null)
			{
				if (networkLoadingDialog != null)
				{
					networkLoadingDialog.dismiss();
					networkLoadingDialog = null;
				}
				// Each flag becomes true when its list is empty; when both are true, the no-result
				// text replaces the no-friends title.
				boolean invitelist = false, setuplist = false;
				if (result.getResult().getInviteList() != null && result.getResult().getInviteList().size() > 0)
				{
					adapter1.setData(result.getResult().getInviteList());
					setListViewHeightBasedOnChildren(listview1);
					addfriendtitle1.setVisibility(View.VISIBLE);
				}else{
					listview1.setVisibility(View.GONE);
					addfriendtitle1.setVisibility(View.GONE);
					invitelist = true;
				}

				if (result.getResult().getSetUpList() != null && result.getResult().getSetUpList().size() > 0)
				{

					List<Contact> constant = result.getResult().getSetUpList();
					for (int i = 0; i < constant.size(); i++)
					{
						// A server phone must match a stripped local phone exactly to get the
						// local name and icon.
						if (contactMap.get(constant.get(i).getPhone()) != null)
						{
							String entry = contactMap.get(constant.get(i).getPhone());
							int sep = entry.lastIndexOf(",");
							constant.get(i).setNickName(entry.substring(0, sep));
							// An entry without a photo ends in ",", so the part after the last
							// comma is then empty.
							constant.get(i).setUserIcon(entry.substring(sep + 1));
						}
					}
					adapter2.setData(constant);
					setListViewHeightBasedOnChildren(listview2);
					addfriendtitle2.setVisibility(View.VISIBLE);
				}else{
					setuplist = true;
					listview2.setVisibility(View.GONE);
					addfriendtitle2.setVisibility(View.GONE);
				}
				if(setuplist &&invitelist){
					noresulttv.setVisibility(View.VISIBLE);
					nofriendstitle1.setVisibility(View.GONE);
				}
			}
		}
	}

}
