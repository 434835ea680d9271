/*
 * Title tab of the edit screen. It inflates its layout, binds two radio buttons, hides the
 * add-text option, and keeps copy-title disabled until the base class delivers a non-null song
 * file status. Tapping copy-title takes the caption from the edit context, or builds a shortened
 * one for the downloaded track, and hands it to ShareHelper.
 */
package com.syvinix.soundsapp.ui.edit.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.di.HasComponent
import com.syvinix.soundsapp.data.multimedia.MultimediaStatus
import com.syvinix.soundsapp.domain.common.di.ActivityComponent
import javax.inject.Inject
import unnamed.ShareHelper
import unnamed.SoundsPrefs

class TitleFragment : SettingsTabFragment() {

    private var cache2: HashMap<Any, Any>? = null
    @BindView(R.id.copy_title) lateinit var copyTitle: RadioButton
    @BindView(R.id.add_text) lateinit var addText: RadioButton

    @Inject lateinit var generalPrefs: SoundsPrefs
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_title_tab, container, false)
    }

    /**
     * Injects again because the base onCreate passes `this` typed as SettingsTabFragment, so only
     * this call can fill generalPrefs.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ButterKnife.bind(this, view)
        (activity as HasComponent<ActivityComponent>)
                .component()
                .inject(this)



        // Stays disabled until onResultLoaded enables it.
        copyTitle.isEnabled = false

        addText.visibility = View.GONE
    }

    @OnClick(R.id.copy_title)
    internal fun onCopyTitle() {
        // Does nothing unless the current download status has a shareId with a track; context!!
        // throws if the fragment is detached.
        editContext.trackDownloadSubject.value?.shareId?.track?.let {
            val caption = editContext.captionSubject.value ?: ShareHelper.buildCaption(generalPrefs,it, null, shortened = true,standard = false)

            ShareHelper.showValidationError(context!!, null,caption)
        }
    }

    override fun onResultLoaded(result: MultimediaStatus.SongFileStatus) {
        super.onResultLoaded(result)
        copyTitle.isEnabled = true
    }

    override fun clearCache() {
        cache2?.clear()
    }

    /**
     * super.onDestroyView already calls clearCache through dispatch, so cache2 is cleared twice,
     * and the second clear has no effect.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
