package com.syvinix.soundsapp.ui.common

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.data.maintenance.MaintenanceData
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import unnamed.SoundsRepository
import javax.inject.Inject

/**
 * Shown while the server answers that it is in maintenance. Retry asks the server again: once it
 * answers, the screen closes (BaseActivity also closes it when a later error is no maintenance).
 */
class MaintenanceActivity : BaseActivity() {

    @Inject
    lateinit var soundsRepository: SoundsRepository

    lateinit var retryBtn: View
    lateinit var circularProgress: View

    private var retrySubscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getOrCreateComponent().inject(this)
        setContentView(R.layout.activity_maintenance)
        ButterKnife.bind(this)
        showProgress(false)
    }

    fun retry() {
        showProgress(true)
        retrySubscription?.unsubscribe()
        retrySubscription = soundsRepository.context()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ finish() }, { showProgress(false) })
    }

    override fun onBackPressed() {
        // The app can't be used during maintenance: back leaves the app instead of showing a
        // screen that would bring this one up again.
        moveTaskToBack(true)
    }

    override fun onDestroy() {
        retrySubscription?.unsubscribe()
        // Lets the next maintenance answer open this screen again.
        soundsAuthManager.isMaintenanceMode = false
        super.onDestroy()
    }

    private fun showProgress(show: Boolean) {
        circularProgress.visibility = if (show) View.VISIBLE else View.GONE
        retryBtn.visibility = if (show) View.INVISIBLE else View.VISIBLE
    }

    companion object {
        private const val EXTRA_MAINTENANCE_DATA = "extra_maintenance_data"

        @JvmStatic
        fun createIntent(activity: Activity, data: MaintenanceData): Intent =
                Intent(activity, MaintenanceActivity::class.java)
                        .putExtra(EXTRA_MAINTENANCE_DATA, data)
                        .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
    }
}
