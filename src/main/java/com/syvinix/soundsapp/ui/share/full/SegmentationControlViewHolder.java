/*
 * Drives a three-button segmented control that picks a share length of 15, 30 or 60 seconds and
 * publishes each choice the user makes. initView must run first: it injects the views, tints the
 * group, installs the check listener and checks the first button. Each checked change is mapped to
 * a Length and emitted on the subject that lengthObservable exposes. setProEnabled can hide the
 * middle button and relabel the third one as 30, so both the listener and getLength read the third
 * button as THIRTY whenever the second is not visible.
 */
package com.syvinix.soundsapp.ui.share.full;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.syvinix.soundsapp.R;

import info.hoang8f.android.segmented.SegmentedGroup;

import rx.Observable;
import unnamed.EventSubject;

public class SegmentationControlViewHolder {

    @InjectView(R.id.fragment_share_length_group) SegmentedGroup segmentedGroup;
    @InjectView(R.id.fragment_share_length_15) AppCompatRadioButton firstLength;
    @InjectView(R.id.fragment_share_length_30) AppCompatRadioButton secondLength;
    @InjectView(R.id.fragment_share_length_60) AppCompatRadioButton thirdLength;

    /**
     * Receives every Length chosen in the group; callers subscribe to it through lengthObservable.
     */
    private final EventSubject<Length> lengthSubject = EventSubject.create();

    public enum Length {
        /**
         * Only FIFTEEN has pro set to false; the other two lengths are marked pro.
         */
        FIFTEEN(15, false), THIRTY(30, true), SIXTY(60, true);

        private int value;
        private boolean pro;

        Length(int value, boolean pro) {
            this.value = value;
            this.pro = pro;
        }

        public int getValue() {
            return value;
        }

        public boolean isPro() {
            return pro;
        }
    }

    public void initView(View root) {
        ButterKnife.inject(this, root);

        segmentedGroup.setTintColor(
                root.getContext().getResources().getColor(R.color.orange));

        // The listener is installed before the first button is checked, so that initial check also
        // passes through onLengthChecked.
        segmentedGroup.setOnCheckedChangeListener(this::onLengthChecked);

        firstLength.setChecked(true);
        secondLength.setChecked(false);
        thirdLength.setChecked(false);
    }

    private void onLengthChecked(RadioGroup radioGroup, int checkedId) {
        Length length;
        // Any id not listed here, including -1 when the group is cleared, falls to FIFTEEN.
        switch (checkedId) {
            case R.id.fragment_share_length_30:
                length = Length.THIRTY;
                break;
            case R.id.fragment_share_length_60:
                // the third button stands for 30 seconds when the second one is hidden
                length = secondLength.getVisibility() == View.VISIBLE ? Length.SIXTY : Length.THIRTY;
                break;
            case R.id.fragment_share_length_15:
            default:
                length = Length.FIFTEEN;
                break;
        }
        lengthSubject.onNext(length);
    }

    public void unbind() {
        ButterKnife.reset(this);
    }

    public void setLength(Length length) {
        if (segmentedGroup == null) {
            return;
        }
        // Exactly one button ends up checked; setChecked on a group member also fires the group
        // listener.
        switch (length) {
            case FIFTEEN:
                firstLength.setChecked(true);
                secondLength.setChecked(false);
                thirdLength.setChecked(false);
                break;
            case THIRTY:
                firstLength.setChecked(false);
                secondLength.setChecked(true);
                thirdLength.setChecked(false);
                break;
            case SIXTY:
                firstLength.setChecked(false);
                secondLength.setChecked(false);
                thirdLength.setChecked(true);
                break;
        }
    }

    /**
     * Reads the buttons' current state rather than the last emitted value. With none of the
     * buttons checked, it answers FIFTEEN.
     */
    public Length getLength() {
        if (segmentedGroup == null) {
            return Length.FIFTEEN;
        } else if (secondLength.isChecked()) {
            return Length.THIRTY;
        } else if (thirdLength.isChecked()) {
            return secondLength.getVisibility() == View.VISIBLE ? Length.SIXTY : Length.THIRTY;
        } else {
            return Length.FIFTEEN;
        }
    }

    public Observable<Length> lengthObservable() {
        return lengthSubject;
    }

    /**
     * Example: with enabled false the visible buttons read 15 and 30, and checking the visible
     * "30" (the third button) yields THIRTY.
     */
    public void setProEnabled(boolean enabled) {
        if (enabled) {
            secondLength.setVisibility(View.VISIBLE);
            secondLength.setText(R.string.fragment_share_length_30);
            thirdLength.setText(R.string.fragment_share_length_60);
        } else {
            secondLength.setVisibility(View.GONE);
            thirdLength.setText(R.string.fragment_share_length_30);
        }
    }
}
