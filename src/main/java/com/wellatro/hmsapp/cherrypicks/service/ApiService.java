/*
 * Wraps the app's HTTP API as blocking calls. Each request method builds an endpoint URL from
 * AppConfig.API_DOMAIN, usually with the stored user id and session spliced in by
 * appendUserIdSession. It adds the fixed device, version and language fields, then posts either a
 * URL-encoded form or a multipart body through the inner ApiCall. ApiCall reads the JSON envelope
 * of errorCode, errorMessage and result, wipes the stored user when the server returns one of two
 * codes, and deserializes result with Gson only when errorCode is "0". The public methods turn
 * that ApiCallResult into a domain object, a boolean or null, logging and swallowing exceptions,
 * while login and getUserProfile write the returned user into PreferenceManager, where later URLs
 * and getVerifyCode read the id and session.
 */
package com.wellatro.hmsapp.cherrypicks.service;

import android.content.Context;
import android.util.Log;

import com.wellatro.hmsapp.care.api.ClearDataUtil;
import com.wellatro.hmsapp.care.api.CommonApiUtil;
import com.wellatro.hmsapp.cherrypicks.AppConfig;
import com.wellatro.hmsapp.cherrypicks.data.AppVersion;
import com.wellatro.hmsapp.cherrypicks.data.ContactList;
import com.wellatro.hmsapp.cherrypicks.data.DataManager;
import com.wellatro.hmsapp.cherrypicks.data.Like;
import com.wellatro.hmsapp.cherrypicks.data.Rank;
import com.wellatro.hmsapp.cherrypicks.data.User;
import com.wellatro.hmsapp.cherrypicks.data.game.AppMaterial;
import com.wellatro.hmsapp.cherrypicks.data.game.TableVersion;
import com.wellatro.hmsapp.cherrypicks.util.EncryptMD5Util;
import com.wellatro.hmsapp.cherrypicks.util.FileManager;
import com.wellatro.hmsapp.cherrypicks.util.HttpClientManager;
import com.wellatro.hmsapp.cherrypicks.util.LogUtils;
import com.wellatro.hmsapp.cherrypicks.util.PreferenceManager;
import com.wellatro.hmsapp.cherrypicks.util.Utils;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Process-wide singleton: the Context handed to the first getInstance call is kept for the life of
 * the instance and is used both to read the care user during login and to clear local data when
 * the server drops the session.
 */
public class ApiService {

    private static final String TAG = ApiService.class.getSimpleName();

    /**
     * select domain server
     */
    public static int chooseServer = 0;

    /**
     * api keys
     */
    public static final String DEVICE_VER_NUM = "deviceVerNum";
    public static final String APP_VER_NUM = "deviceVerNum";
    public static final String USER_ID = "userId";
    public static final String SESSION = "session";
    public static final String RESULT = "result";
    public static final String ERROR_CODE = "errorCode";
    public static final String ERROR_MSG = "errorMessage";
    public static final String DEVICE = "device";
    public static final String APP_VERNUM = "appVerNum";
    public static final String LANG = "lang";

    private static ApiService instance = null;

    /**
     * the context
     */
    protected Context context;

    /**
     * Resolves the FileManager and DataManager singletons with the same context the service keeps,
     * so all three share one Context.
     */
    private ApiService(Context context) {
        super();
        this.context = context;
        fileManager = FileManager.getInstance(this.context);
        dataManager = DataManager.getInstance(this.context);
        LogUtils.i(TAG, "selected domain server : " + AppConfig.API_DOMAIN);
    }

    /**
     * Lazily creates the single instance; every later call ignores its context argument and
     * returns the first instance.
     */
    public static ApiService getInstance(Context context) {
        if (instance == null) {
            instance = new ApiService(context);
        }
        return instance;
    }

    /**
     * One Gson shared by both call overloads to turn the result field into whatever Type the
     * caller passes.
     */
    protected Gson gson = new Gson();
    protected DataManager dataManager;
    protected FileManager fileManager;

    /**
     * Endpoint paths, appended after the user id and session segment, or straight after the domain
     * for the two material endpoints.
     */
    private String CHECK_APP_VERSION = "/checkAppVersion";
    private String LOGIN = "/login";
    private String CHECK_APP_MATERIAL = "/checkAppMaterial";
    private String UPDATE_APP_MATERIAL = "/updateAppMaterial";
    private String SET_USER_PROFILE = "/setUserProfile";
    private String GET_USER_PROFILE = "/getUserProfile";
    private String INVITE_LIST = "/inviteList";
    private String SEARCH_FRIENDS = "/searchFriends";
    private String ADD_USER_SUGGEST = "/addUserSuggest";
    private String ADD_FRIEND = "/addFriend";
    private String SENDINVITE = "/sendInvite";
    private String SET_USER_AVATAR = "/setUserAvatar";
    private String RANKLIST = "/rankList";
    private String LIKELIST = "/likeList";
    private String ADDLIKE = "/addLike";
    private String VIEWLIKE = "/viewLike";
    private String UPDATELIKESTATE = "/updateLikeState";

    
    /**
     * Generic request runner. T only fixes the static type of the result, while the Type argument
     * is what drives Gson, so each caller builds it with a TypeToken that matches T.
     */
    class ApiCall<T> {
    	
        /**
         * Posts params as a UTF-8 form to serviceUrl and always returns a non-null ApiCallResult.
         * Its result stays null when the URL or type is null, the status is not 200, the body is
         * blank, errorCode is not "0", or any exception occurs.
         */
        ApiCallResult<T> call(String serviceUrl, List<NameValuePair> params,Type type) {
            ApiCallResult<T> callResult = new ApiCallResult<T>();
            if (serviceUrl == null || type == null) {
                return callResult;
            }
            
            HttpClient httpClient = HttpClientManager.getDefaultHttpClient();
            // the url carries the user id and session, so only the api name is logged
            Log.i(TAG, "request-->" + serviceUrl.substring(serviceUrl.lastIndexOf('/') + 1) + "/" +  params.toString() );
            HttpPost httpPost = new HttpPost(serviceUrl);
            HttpResponse response = null;
            UrlEncodedFormEntity entity;
            try {
                // UTF-8 form encoding keeps non-ASCII values such as suggestion text or captions
                // intact; an encoding failure lands in the catch below like any other error.
                entity = new UrlEncodedFormEntity(params, "UTF-8");
                httpPost.setEntity(entity);
                response = httpClient.execute(httpPost);
                // Any non-200 status skips parsing entirely, so the caller gets an empty result
                // with no error code and no message.
                if (response.getStatusLine().getStatusCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    // readLine drops the line breaks, so a multi-line body is joined into one
                    // string; for JSON this is harmless, because newlines only ever separate
                    // tokens.
                    for (String line = null; (line = reader.readLine()) != null;) {
                        builder.append(line);
                    }

                    String json = builder.toString();
                    // the response may carry the user session, so only its size is logged
                    Log.i(TAG, "response-->" + json.length() + " chars");
					// parse json data
					if (json != null && !json.trim().isEmpty()) {
						// getString throws when errorCode, errorMessage or result is absent, so a
						// reply missing any of them ends in the catch, keeping whatever fields
						// were set before. On Android, getString also coerces a nested object,
						// array or number to its JSON text, which is why result can be handed
						// straight to Gson.
						JSONObject obj = new JSONObject(json);
						String errCode = obj.getString(ERROR_CODE);
						// Codes -6 and 103 make the call clear the saved user in PreferenceManager
						// and reset local data through ClearDataUtil; the code and message are
						// still copied into the result afterwards.
						if (errCode.equals("-6") || errCode.equals("103")) {
							// remove the session and clear prefrence.
							PreferenceManager.clearUser();
							// clear the local data
							ClearDataUtil c = new ClearDataUtil(context);
							c.init(context);
						}
						callResult.setErrCode(errCode);
						callResult.setErrMsg(obj.getString(ERROR_MSG));
						String result = obj.getString(RESULT);
						// Only errorCode "0" deserializes result; for any other code result stays
						// null, and the code and message are left for callers that return the
						// whole ApiCallResult.
						if (errCode.equals("0")) {
						    // With Type Object, Gson turns a JSON number into a Double, for
						    // example 1 becomes 1.0, which is why the boolean-style methods cast
						    // the result to Double and compare it with 1.
						    T t = gson.fromJson(result, type);
						    callResult.setResult(t);
						}
					}
                }
            } catch (Exception e) {
                // This overload only prints the stack trace: errCode keeps whatever value was set
                // before the failure, and it is null if parsing never reached it.
                e.printStackTrace();
            } finally {
                // Runs on success and failure alike; response is still null if execute threw,
                // which release tolerates.
                release(response);
            }
            
            return callResult;
        }
        
        
        /**
         * Same flow as the form overload but posts a prebuilt multipart body, which is what the
         * file-uploading calls use. Here an exception sets errCode to "-1" and errMsg to the
         * exception text.
         */
        ApiCallResult<T> call(String serviceUrl, MultipartEntity params,Type type) {
            ApiCallResult<T> callResult = new ApiCallResult<T>();
            if (serviceUrl == null || type == null) {
                return callResult;
            }
            
            HttpClient httpClient = HttpClientManager.getDefaultHttpClient();
            // the url carries the user id and session, so only the api name is logged
            Log.i(TAG, "request-->" + serviceUrl.substring(serviceUrl.lastIndexOf('/') + 1) + "/" + params.toString() );
            HttpPost httpPost = new HttpPost(serviceUrl);
            HttpResponse response = null;
            try {
            	
                httpPost.setEntity(params);
                response = httpClient.execute(httpPost);
                if (response.getStatusLine().getStatusCode() == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent(),"UTF-8"));
                    StringBuilder builder = new StringBuilder();
                    for (String line = null; (line = reader.readLine()) != null;) {
                        builder.append(line);
                    }

                    String json = builder.toString();
                    // the response may carry the user session, so only its size is logged
                    Log.i(TAG, "response-->" + json.length() + " chars");
					// parse json data
					if (json != null && !json.trim().isEmpty()) {
						JSONObject obj = new JSONObject(json);
						String errCode = obj.getString(ERROR_CODE);
						if (errCode.equals("-6") || errCode.equals("103")) {
							// remove the session and clear prefrence.
							PreferenceManager.clearUser();
							// clear the local data
							ClearDataUtil c = new ClearDataUtil(context);
							c.init(context);
						}
						callResult.setErrCode(errCode);
						callResult.setErrMsg(obj.getString(ERROR_MSG));
						String result = obj.getString(RESULT);
						if (errCode.equals("0")) {
						    T t = gson.fromJson(result, type);
						    callResult.setResult(t);
						}
					}
                }
            } catch (Exception e) {
                e.printStackTrace();
                callResult.setErrCode("-1");
                callResult.setErrMsg(e.toString());
            } finally {
                release(response);
            }
            
            return callResult;
        }

        /**
         * Reads what is left of the response body, so its connection goes back to the shared pool
         * whether the call succeeded or not.
         */
        private void release(HttpResponse response) {
            // consumeContent can throw if the stream broke mid-read; that is printed and ignored
            // so it cannot replace the result already built for the caller.
            if (response != null && response.getEntity() != null) {
                try {
                    response.getEntity().consumeContent();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * check app version info
     * @param storeId
     * @param bundleId
     * @return
     */
    public AppVersion checkAppVersion(String storeId,String bundleId){
    	// Returns the AppVersion only when the call ended with errorCode "0" and a parsed result;
    	// every other outcome, exceptions included, yields null.
    	AppVersion appVersion = null;
    	try{
    		String url = appendUserIdSession(AppConfig.API_DOMAIN, CHECK_APP_VERSION);
    		List<NameValuePair> params = getBasicNameValuePair();
            // storeId and bundleId follow the four basic fields, giving six form fields in total.
            params.add(new BasicNameValuePair("storeId", storeId));
            params.add(new BasicNameValuePair("bundleId", bundleId));
            
            Type type = new TypeToken<AppVersion>() {}.getType();
            ApiCall<AppVersion> apiCall = new ApiCall<AppVersion>();
            ApiCallResult<AppVersion> response = apiCall.call(url, params, type);
            if(response != null && response.getResult() != null){
            	appVersion = response.getResult();
            	return appVersion;
            }
    	}catch(Exception e){
    		LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
    	}
    	return null;
    }
    
    /**
     * login api 
     * @param filePath
     * @param nickName
     * @param avatarBodyId 
     * @param avatarHeadId 
     * @param avatarFaceId 
     * @param filePath2
     */
    public User login(String filePath,String nickName,String avatarBodyId,String avatarHeadId,String avatarFaceId,String filePath2){
    	
    	Charset chars = Charset.forName("UTF-8");
    	try{
    		// Takes the user id from the care platform's user, not from PreferenceManager; a null,
    		// empty or "0" id makes login return null without sending any request.
    		String userid = CommonApiUtil.Care101_Interface_getUser(context.getApplicationContext()).getUserID();
    		if(userid == null || userid.equals("") || userid.equals("0")){
    			return null;
    		}
    		// The URL still carries whatever id and session PreferenceManager holds from an
    		// earlier login, while the care id travels separately as the userId part.
    		String url = appendUserIdSession(AppConfig.API_DOMAIN, LOGIN);
    		MultipartEntity me = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
    		me.addPart(DEVICE , new StringBody("2",chars));
            me.addPart(DEVICE_VER_NUM , new StringBody("1",chars));
            me.addPart(APP_VERNUM, new StringBody("1.0.0",chars));
            me.addPart(LANG, new StringBody("en_US",chars));
            me.addPart(USER_ID, new StringBody(userid,chars));
            
            // Each optional part is added only when it is non-empty, so the server sees no field
            // at all rather than a blank one.
            if(nickName != null && !nickName.equals("")){
            	 me.addPart("nickName", new StringBody(nickName,chars));
            }
            
            if(filePath != null && !filePath.equals("")){
            	 // FileBody reads the file only when the entity is written during execute, so a
            	 // missing file fails inside ApiCall, comes back as errCode "-1" with no result,
            	 // and login returns null.
            	 me.addPart("userIcon",new FileBody(new File(filePath),  "userIcon.jpg", "image/jpg", "UTF-8"));
            }
            
            if(filePath2 != null && !filePath2.equals("")){
            	 me.addPart("userIcon2",new FileBody(new File(filePath2),  "userIcon2.jpg", "image/jpg", "UTF-8"));
            }
            if(!Utils.isEmpty(avatarFaceId)){
            	me.addPart("avatarFaceId",new StringBody(avatarFaceId,chars));
            }
            if(!Utils.isEmpty(avatarHeadId)){
            	me.addPart("avatarHeadId",new StringBody(avatarHeadId,chars));
            }
            if(!Utils.isEmpty(avatarBodyId)){
            	me.addPart("avatarBodyId",new StringBody(avatarBodyId,chars));
            }
            
            // getUser is called a second time here to read the phone number, which is sent only
            // when non-empty.
            String phoneNum = CommonApiUtil.Care101_Interface_getUser(context.getApplicationContext()).getUserPhone();
            
            if(!Utils.isEmpty(phoneNum))
            {
            	me.addPart("phoneNum",new StringBody(phoneNum,chars));
            }

    		
            Type type = new TypeToken<User>() {}.getType();
            
            ApiCall<User> apiCall = new ApiCall<User>();
            ApiCallResult<User> response = apiCall.call(url, me, type);
            // Success needs errorCode "0" and a parsed User; the server's profile then becomes the
            // locally saved copy.
            if(response != null && response.getResult() != null ){
            	User user = response.getResult();
            	PreferenceManager.saveUserLevel(user.getLevel());
                PreferenceManager.saveUserPoint(user.getTotal());   
                // The stored face type is overwritten with the server's avatarFaceId only while it
                // equals 4; any other stored value is kept.
                if(PreferenceManager.getFaceType() == 4){
                 	PreferenceManager.saveFaceType(user.getAvatarFaceId());
                }
                PreferenceManager.saveUserNickName(user.getNickName());
                PreferenceManager.saveHairId(user.getAvatarHeadId());
                // Saving the session and id here is what later appendUserIdSession and
                // getVerifyCode calls read.
                PreferenceManager.saveUserSession(user.getUserSession());
                PreferenceManager.saveUserId(user.getUserId());
                PreferenceManager.saveUserCity(user.getCity());
                PreferenceManager.saveUserAddress(user.getAddress());
                PreferenceManager.saveUserEmail(user.getEmail());
            	return response.getResult();
            }
            
    	}catch(Exception e){
    		LogUtils.i(TAG, "login Parse JSON Error : " + e.getMessage());
    	}
    	return null;
    }
    
    /**
	 * check whether all table need to update. 
	 * @return
	 */
	public List<TableVersion>  checkTableVersion(){
		
		List<TableVersion> tables = null;
		try{
			// The material endpoints are addressed straight off the domain, with no user id and
			// session segment.
			String url = AppConfig.API_DOMAIN +CHECK_APP_MATERIAL;
			List<NameValuePair> params = getBasicNameValuePair();
			Type type = new TypeToken<List<TableVersion>>() {}.getType();
			
			ApiCall<List<TableVersion>> apiCall = new ApiCall<List<TableVersion>>();
            ApiCallResult<List<TableVersion>> response = apiCall.call(url, params, type);
			// Null when the call failed or errorCode was not "0"; response itself is never null,
			// because ApiCall always returns an object.
			tables = response.getResult();
		} catch (Exception e) {
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		
		return tables;
	}
	/**
	 * request the app material update.
	 * @param tableNames
	 * @return
	 */
	public AppMaterial updateAppMaterial(String tableNames){
		AppMaterial material = null;
		try{
			String url = AppConfig.API_DOMAIN +UPDATE_APP_MATERIAL;
			List<NameValuePair> params = getBasicNameValuePair();
			// tableNames comes as one "tableName=A,B" pair.
			String[] tablePair = tableNames.split("=", 2);
			// Splits at the first '=' only: "tableName=A,B" gives the name "tableName" and the
			// value "A,B". Input without an '=' makes tablePair[1] throw, which the catch turns
			// into a null return.
			params.add(new BasicNameValuePair(tablePair[0], tablePair[1]));
			Type type = new TypeToken<AppMaterial>() {}.getType();
			
			ApiCall<AppMaterial> apiCall = new ApiCall<AppMaterial>();
            ApiCallResult<AppMaterial> response = apiCall.call(url, params, type);
			material = response.getResult();
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return material;
	}
	
	/**
	 * upload the user profile info.
	 * @param headFile
	 * @param strAvatarFile the user db file
	 * @param nickName
	 * @param addScore
	 * @param day
	 * @param address
	 * @param headFile2
	 * @param email
	 * @param city
	 * @return
	 */
	public boolean uploadUserProfile(String headFile,
            String strAvatarFile, String nickName, String addScore, String day ,
            			String address,String headFile2, String email,String city){
        boolean res = false;
        Charset chars = Charset.forName("UTF-8");
        try {
                // Unlike in login, every text field here is added unconditionally. StringBody
                // rejects null text, so a null nickName, addScore, day, address, email or city
                // throws before any request is sent, and the method returns false.
                String url = appendUserIdSession(AppConfig.API_DOMAIN, SET_USER_PROFILE);
                MultipartEntity me = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
                me.addPart(DEVICE , new StringBody("2",chars));
                me.addPart(DEVICE_VER_NUM , new StringBody("1",chars));
                me.addPart(APP_VERNUM, new StringBody("1.0.0",chars));
                me.addPart(LANG, new StringBody("en_US",chars));
                me.addPart("nickName", new StringBody(nickName,chars));
                me.addPart("addScore", new StringBody(addScore,chars));
                me.addPart("day", new StringBody(day,chars));
                me.addPart("address",new StringBody(address,chars));
                me.addPart("email",new StringBody(email,chars));
                me.addPart("city",new StringBody(city,chars));
                if(strAvatarFile != null && !strAvatarFile.equals("")){
                	// The database file goes as application/octet-stream with no charset, while
                	// the two images go as image/jpg.
                	me.addPart("userDB",new FileBody(new File(strAvatarFile),  "userDB.db", "application/octet-stream", null));
                }
                
                if(headFile != null && !headFile.equals(""))
                {
                    me.addPart("userIcon",new FileBody(new File(headFile),  "userIcon.jpg", "image/jpg", "UTF-8"));
                }

                if(headFile2 != null && !headFile2.equals(""))
                {
                    me.addPart("userIcon2",new FileBody(new File(headFile2),  "userIcon2.jpg", "image/jpg", "UTF-8"));
                }
                // verifyCode is derived from the same stored id and session that were put into the
                // URL above.
                String verifyCode = getVerifyCode();
                me.addPart("verifyCode",new StringBody(verifyCode,chars));
                
                Type type = new TypeToken<Object>() {}.getType();
                ApiCall<Object> apiCall = new ApiCall<Object>();
                ApiCallResult<Object> response = apiCall.call(url, me, type);
                // A numeric result arrives as a Double, and only 1 gives true. A null result, from
                // any failure or a non-zero errorCode, makes the unboxing comparison throw, and
                // the catch turns that into false.
                Double ret = (Double) response.getResult();
                res = ret == 1?true:false;
        } catch (Exception e) {
        	LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
        }
        
        return res;
	}
	
	public String getVerifyCode()
	{
        // Appends the stored user id and then the stored session to a fixed prefix and returns the
        // MD5 digest from EncryptMD5Util, so the code changes only when the id or session changes.
        String verifyCode = "VERIFY_CODE_SALT_PLACEHOLDER";
        String str = PreferenceManager.getUserId() + PreferenceManager.getUserSession();
        verifyCode += str;
        verifyCode = EncryptMD5Util.getMD5(verifyCode);
        
        return verifyCode;
	}
	
	
	/**
	 * get the  user user info.
	 * @return
	 */
	public boolean getUserProfile(){
		try {
            // The result is passed to PreferenceManager.saveUser whether or not the call
            // succeeded, so saveUser receives null after any failure.
            String url = appendUserIdSession(AppConfig.API_DOMAIN, GET_USER_PROFILE);
            List<NameValuePair> params = getBasicNameValuePair();
            Type type = new TypeToken<User>() {}.getType();
            ApiCall<User> apiCall = new ApiCall<User>();
            ApiCallResult<User> response = apiCall.call(url, params, type);
            User user = response.getResult();
            PreferenceManager.saveUser(user);
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return false;
	}
	
	/**
	 * invite list service, the response info will be handled in the activity.
	 */
	public ApiCallResult<List<User>> inviteList(){
		try{
			// Returns the raw ApiCallResult so the caller can read errCode and errMsg itself.
			// Because ApiCall never returns null, null comes back only when building the request
			// throws.
			String url = appendUserIdSession(AppConfig.API_DOMAIN, INVITE_LIST);
			List<NameValuePair> params = getBasicNameValuePair();
			Type type = new TypeToken<List<User>>() {}.getType();
			ApiCall<List<User>> apiCall = new ApiCall<List<User>>();
            ApiCallResult<List<User>> response = apiCall.call(url, params, type);
            if(response != null){
            	return response;
            }
			
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return null;
	}
	
	/**
	 * get the like list
	 * @param offset
	 * @return
	 */
	public ApiCallResult<List<Like>> likeList(int offset){
		try {
            // Same contract as inviteList, with the offset argument sent as its decimal text, for
            // example 20 as "20".
            String url = appendUserIdSession(AppConfig.API_DOMAIN, LIKELIST);
            List<NameValuePair> params = getBasicNameValuePair();
            params.add(new BasicNameValuePair("offset", String.valueOf(offset)));
            Type type = new TypeToken<List<Like>>() {}.getType();
            ApiCall<List<Like>> apiCall = new ApiCall<List<Like>>();
            ApiCallResult<List<Like>> response = apiCall.call(url, params, type);
            if(response != null){
            	return response;
            }
            
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return null;
	}
	
	/**
	 * @param searchType
	 * @param filterBy
	 * @param offset
	 */
	public ApiCallResult<ContactList> searchFriends(String searchType, String filterBy,  int offset){
		try{
			String url =  appendUserIdSession(AppConfig.API_DOMAIN, SEARCH_FRIENDS);
			List<NameValuePair> params = getBasicNameValuePair();
			params.add(new BasicNameValuePair("searchType", searchType));
			params.add(new BasicNameValuePair("filterBy", filterBy));
			params.add(new BasicNameValuePair("offset", String.valueOf(offset)));
			
			Type type = new TypeToken<ContactList>() {}.getType();
			ApiCall<ContactList> apiCall = new ApiCall<ContactList>();
            ApiCallResult<ContactList> response = apiCall.call(url, params, type);
            // Unlike inviteList and likeList, this returns null whenever no result was parsed, so
            // callers do not see the error code or message.
            if(response != null && response.getResult() != null){
            	return response;
            }
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return null;
	}
	
	/**
	 * upload the suggestions info
	 * @param suggest
	 * @return
	 */
	public boolean uploadUserSuggest(String suggest){
		boolean res = false;
		try{
			String url = "";
			// An empty stored session switches to the fixed anonymous id and session, so a
			// suggestion can be posted before any login has stored a session.
			if(PreferenceManager.getUserSession().equals(""))
			{
				url = appendAnonymousIdSession(AppConfig.API_DOMAIN, ADD_USER_SUGGEST);
			}else
			{
				url = appendUserIdSession(AppConfig.API_DOMAIN, ADD_USER_SUGGEST);
			}
			List<NameValuePair> params = getBasicNameValuePair();
			params.add(new BasicNameValuePair("suggestMessage", suggest));
			
			Type type = new TypeToken<Object>() {}.getType();
            ApiCall<Object> apiCall = new ApiCall<Object>();
            ApiCallResult<Object> response = apiCall.call(url, params, type);
            // Same Double check as uploadUserProfile: only a result of 1 gives true, and a null
            // result throws into the catch and gives false.
            Double ret = (Double) response.getResult();
            res = ret == 1?true:false;
            
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return res;
	}
	
	/**
	 * add the friend
	 * @param userId
	 * @param status
	 * @return
	 */
	public boolean addFriend(String userId,String status){
		boolean res = false;
		try{
			String url = appendUserIdSession(AppConfig.API_DOMAIN, ADD_FRIEND);
			List<NameValuePair> params = getBasicNameValuePair();
			params.add(new BasicNameValuePair("status", status));
			params.add(new BasicNameValuePair("friendUserId", userId));
			
			// Here result is requested as String, so a numeric 1, already turned into the text "1"
			// by getString, is read by Gson as "1" and compared as text. A null result throws on
			// equals and yields false.
			Type type = new TypeToken<String>() {}.getType();
            ApiCall<String> apiCall = new ApiCall<String>();
            ApiCallResult<String> response = apiCall.call(url, params, type);
            String ret = response.getResult();
            res = ret.equals("1")?true:false;
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return res;
	}
	
	/**
	 * send an invite to the user
	 * @param inviteId
	 * @return
	 */
	public boolean sendInvite(String inviteId){
		boolean res = false;
		try{
			String url = appendUserIdSession(AppConfig.API_DOMAIN, SENDINVITE);
			List<NameValuePair> params = getBasicNameValuePair();
			params.add(new BasicNameValuePair("inviteUserId", inviteId));
			Type type = new TypeToken<Object>() {}.getType();
			ApiCall<Object> apiCall = new ApiCall<Object>();
            ApiCallResult<Object> response = apiCall.call(url, params, type);
            // Only a result of exactly 1 returns true; a missing result ends in the catch and
            // returns false.
            Double ret = (Double) response.getResult();
            res = ret == 1?true:false;
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return res;
		
	}
	
	/**
	 * @param filePath
	 * @param faceFilePath
	 * @param avatarBodyId
	 * @param avatarHeadId
	 * @param faceType
	 * @return
	 */
	public boolean uploadUserAvatar(String filePath,String faceFilePath,long avatarBodyId,long avatarHeadId, int faceType){
	        boolean res = false;
	        Charset chars = Charset.forName("UTF-8");
	        try {
	        		String url = appendUserIdSession(AppConfig.API_DOMAIN, SET_USER_AVATAR);
	                MultipartEntity me = new MultipartEntity(HttpMultipartMode.BROWSER_COMPATIBLE);
	                me.addPart(DEVICE , new StringBody("2",chars));
	                me.addPart(DEVICE_VER_NUM , new StringBody("1",chars));
	                me.addPart(APP_VERNUM, new StringBody("1.0.0",chars));
	                me.addPart(LANG, new StringBody("en_US",chars));
	                // The ids are sent as decimal text, and faceType travels in the avatarFaceId
	                // field.
	                me.addPart("avatarBodyId",new StringBody(String.valueOf(avatarBodyId),chars));
	                me.addPart("avatarHeadId",new StringBody(String.valueOf(avatarHeadId),chars));
	                me.addPart("avatarFaceId",new StringBody(String.valueOf(faceType),chars));
	                
	                // Both image parts are added unconditionally, unlike in login; a null path
	                // makes new File throw, and the method returns false without sending.
	                me.addPart("userIcon",new FileBody(new File(filePath),  "userIcon.jpg", "image/jpg", "UTF-8"));
	                me.addPart("userIcon2",new FileBody(new File(faceFilePath),  "userIcon2.jpg", "image/jpg", "UTF-8"));
	                Type type = new TypeToken<Object>() {}.getType();
	                ApiCall<Object> apiCall = new ApiCall<Object>();
	                ApiCallResult<Object> response = apiCall.call(url, me, type);
	                
	                Double ret = (Double) response.getResult();
	                res = ret == 1?true:false;
	        } catch (Exception e) {
	        	LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
	        }
	        
	        return res;
	}
	
	/**
	 * get the rank list
	 * @param offset
	 * @return
	 */
	public Rank rankList(int offset){
		
		try{
			String url = appendUserIdSession(AppConfig.API_DOMAIN, RANKLIST);
			List<NameValuePair> params = getBasicNameValuePair();
			params.add(new BasicNameValuePair("offset", String.valueOf(offset)));
			Type type = new TypeToken<Rank>() {}.getType();
			ApiCall<Rank> apiCall = new ApiCall<Rank>();
            ApiCallResult<Rank> response = apiCall.call(url, params, type);
            // Null unless errorCode was "0" and a Rank was parsed; callers cannot tell a server
            // error from a network failure.
            if(response != null && response.getResult() != null ){
            	return response.getResult();
            }
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return null;
	}
	
	/**
	 * add the user like 
	 * @param likeUserId
	 * @param caption
	 * @return
	 */
	public boolean addLike(String likeUserId, String caption){
		boolean res = false;
		try{
			String url = appendUserIdSession(AppConfig.API_DOMAIN, ADDLIKE);
			List<NameValuePair> params = getBasicNameValuePair();
			// A null likeUserId or caption is passed to BasicNameValuePair as it is; the result
			// check works like the other boolean calls, with only 1 meaning true.
			params.add(new BasicNameValuePair("likeUserId", likeUserId));
			params.add(new BasicNameValuePair("caption", caption));
			
			Type type = new TypeToken<Object>() {}.getType();
			ApiCall<Object> apiCall = new ApiCall<Object>();
            ApiCallResult<Object> response = apiCall.call(url, params, type);
            Double ret = (Double) response.getResult();
			res = ret == 1?true:false;
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return res;
		
	}
	
	/**
	 * update the like state
	 * @param likeId
	 * @return
	 */
	public boolean updateLikeState(String likeId){
		boolean res = false;
		try{
			String url = appendUserIdSession(AppConfig.API_DOMAIN, UPDATELIKESTATE);
			List<NameValuePair> params = getBasicNameValuePair();
			// Posts only likeId besides the basic fields and maps a result of 1 to true, anything
			// else to false.
			params.add(new BasicNameValuePair("likeId", likeId));
			
			Type type = new TypeToken<Object>() {}.getType();
			ApiCall<Object> apiCall = new ApiCall<Object>();
            ApiCallResult<Object> response = apiCall.call(url, params, type);
            Double ret = (Double) response.getResult();
			
			res = ret == 1?true:false;
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return res;
	}
	
	/**
	 * view function.
	 * @param likeId
	 * @return
	 */
	public boolean viewLike(String likeId){
		boolean res = false;
		try{
			String url =  appendUserIdSession(AppConfig.API_DOMAIN, VIEWLIKE);
			List<NameValuePair> params = getBasicNameValuePair();
			// Same request shape as updateLikeState but sent to the viewLike endpoint.
			params.add(new BasicNameValuePair("likeId", likeId));
			
			Type type = new TypeToken<Object>() {}.getType();
			ApiCall<Object> apiCall = new ApiCall<Object>();
            ApiCallResult<Object> response = apiCall.call(url, params, type);
            Double ret = (Double) response.getResult();
			
			res = ret == 1?true:false;
		}catch(Exception e){
			LogUtils.i(TAG, "Parse JSON Error : " + e.getMessage());
		}
		return res;
	}
	/**
	 * append the userid and user session to read the url
	 * @param domain
	 * @param apiName
	 * @return
	 */
	private String appendUserIdSession(String domain, String apiName) {
        String userId = PreferenceManager.getUserId();
        String session = PreferenceManager.getUserSession();
        // Nothing is inserted between the domain and the id, so any separator has to come from
        // AppConfig.API_DOMAIN. For example, "X/" with id "42", session "abc" and "/login" gives
        // "X/42/abc/login".
        return domain + userId + "/" + session + apiName;
    }
	
	/**
	 * Same layout with a fixed id and session; it is used only by uploadUserSuggest when no
	 * session is stored.
	 */
	private String appendAnonymousIdSession(String domain, String apiName) {
        String userId = "Anonymous";
        String session = "Anonymous123456789";
        return domain + userId + "/" + session + apiName;
    }
	/**
	 * the basic paramters name value pair for post.
	 * @return
	 */
	private static List<NameValuePair> getBasicNameValuePair() {
        // Builds a fresh list on each call, so callers can append their own pairs without
        // affecting other requests. The four values are the same ones the multipart calls add by
        // hand.
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair(DEVICE, "2"));
        params.add(new BasicNameValuePair(DEVICE_VER_NUM, "1"));
        params.add(new BasicNameValuePair(APP_VERNUM, "1.0.0"));
        params.add(new BasicNameValuePair(LANG, "en_US"));
        return params;
    }


        /**
         * Envelope that ApiCall returns: result is set only for errorCode "0", and errCode and
         * errMsg mirror the server fields, or hold "-1" and the exception text after a multipart
         * failure. It is a non-static inner class, so each instance belongs to an ApiService.
         */
        public class ApiCallResult<T> {
            private T result;
            private String errCode;
            private String errMsg;
			public T getResult() {
				return result;
			}
			public void setResult(T result) {
				this.result = result;
			}
			public String getErrCode() {
				return errCode;
			}
			public void setErrCode(String errCode) {
				this.errCode = errCode;
			}
			public String getErrMsg() {
				return errMsg;
			}
			public void setErrMsg(String errMsg) {
				this.errMsg = errMsg;
			}
	    }
}
