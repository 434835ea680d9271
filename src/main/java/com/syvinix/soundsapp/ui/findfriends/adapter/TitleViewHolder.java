/*
 * Shows a section heading in the list: bind routes the string item to bindItem, which sets it
 * upper-cased on the title view.
 */
package com.syvinix.soundsapp.ui.findfriends.adapter;

import android.support.annotation.LayoutRes;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.facebook.R;

import unnamed.BaseViewHolder;

public class TitleViewHolder extends BaseViewHolder<String> {

  @BindView(R.id.title)
  TextView title;

  public TitleViewHolder(View itemView) {
    super(itemView);
  }

  @Override
  public void bind(String item) {
    bindItem(item);
  }

  public void bindItem(String item) {
    // A null item throws here because toUpperCase is called on it directly; "friends" is shown as
    // "FRIENDS".
    title.setText(item.toUpperCase());
    // No click on title
    itemView.setOnClickListener(null);
  }

  @LayoutRes
  public static int getLayoutId() {
    return R.layout.item_title;
  }
}
