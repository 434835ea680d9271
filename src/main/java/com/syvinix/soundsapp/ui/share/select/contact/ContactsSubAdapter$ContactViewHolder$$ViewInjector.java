/*
 * Binds the contact row's four views to the holder's fields by resource id and clears them again
 * on reset.
 */
package com.syvinix.soundsapp.ui.share.select.contact;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.Injector;

import com.syvinix.soundsapp.R;

public class ContactsSubAdapter$ContactViewHolder$$ViewInjector<T extends ContactsSubAdapter$ContactViewHolder> implements Injector<T> {
	/**
	 * Each view is looked up in source as a required view, failing with a message naming the field
	 * if absent, then cast to the field's type and stored on the target.
	 */
	@Override public void inject(Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.group_txt, "field 'groupTxt'");
		target.groupTxt = finder.castView(view, R.id.group_txt, "field 'groupTxt'");
		view = finder.findRequiredView(source, R.id.avatar_img, "field 'avatarImg'");
		target.avatarImg = finder.castView(view, R.id.avatar_img, "field 'avatarImg'");
		view = finder.findRequiredView(source, R.id.name_txt, "field 'nameTxt'");
		target.nameTxt = finder.castView(view, R.id.name_txt, "field 'nameTxt'");
		view = finder.findRequiredView(source, R.id.description_txt, "field 'descriptionTxt'");
		target.descriptionTxt = finder.castView(view, R.id.description_txt, "field 'descriptionTxt'");
	}

	/**
	 * Drops the four view references so the holder no longer points at its views.
	 */
	@Override public void reset(T target) {
		target.groupTxt = null;
		target.avatarImg = null;
		target.nameTxt = null;
		target.descriptionTxt = null;
	}
}
