/*
 * Abstract subclass of Android's BaseAdapter that declares no members of its own.
 */
package com.wellatro.hmsapp.cherrypicks.widget.andtinder;

import android.widget.BaseAdapter;

public abstract class  BaseCardStackAdapter extends BaseAdapter {
}
