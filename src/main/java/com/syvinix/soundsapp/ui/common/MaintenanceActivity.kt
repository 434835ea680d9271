package com.syvinix.soundsapp.ui.common

import android.content.Context
import unnamed.SoundsRepository
import android.content.Intent
import android.os.Bundle
import android.view.View
import butterknife.ButterKnife
import com.syvinix.soundsapp.R
import com.syvinix.soundsapp.common.Log
import com.syvinix.soundsapp.data.maintenance.MaintenanceData
import rx.Observable
import rx.Subscription
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.net.HttpURLConnection
import java.net.URL

/**
 * Shown while the backend answers that it is in maintenance. Retry sends the failed request
 * again and closes the screen once the backend answers without maintenance.
 */
class MaintenanceActivity : BaseActivity() {

    @JvmField
    var soundsClient: SoundsRepository? = null

    @JvmField
    var retryBtn: View? = null

    @JvmField
    var circularProgress: View? = null

    private var data: MaintenanceData? = null
    private var subscription: Subscription? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_maintenance)
        ButterKnife.bind(this)
        data = intent.getParcelableExtra(EXTRA_DATA)
        // The screen starts with the retry button shown and the spinner hidden.
        showProgress(false)
    }

    fun retry() {
        val url = data?.url
        // With nothing to resend, the screen closes instead of offering a retry that cannot run.
        if (url.isNullOrEmpty()) {
            finish()
            return
        }
        showProgress(true)
        // A retry still in flight is dropped, so only the newest answer can close the screen or
        // hide the spinner.
        subscription?.unsubscribe()
        // The request runs on the io scheduler and its answer comes back on the main thread, where
        // the views are touched.
        subscription = Observable.fromCallable { statusOf(url, data?.method) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ status ->
                    showProgress(false)
                    // Any status but 503 counts as the end of maintenance and closes the screen.
                    // That includes 200, 404 and 500.
                    if (status != MAINTENANCE_STATUS) {
                        finish()
                    }
                }, { error ->
                    Log.error(TAG, "Error while checking maintenance: " + error.message, error)
                    // On an error the screen stays open with the button shown, so the user can try
                    // again.
                    showProgress(false)
                })
    }

    override fun onDestroy() {
        // This keeps the answer of an unfinished request from reaching the views of a destroyed
        // activity.
        subscription?.unsubscribe()
        super.onDestroy()
    }

    private fun showProgress(show: Boolean) {
        // INVISIBLE keeps the button's space, so the layout does not jump while the spinner shows.
        retryBtn?.visibility = if (show) View.INVISIBLE else View.VISIBLE
        circularProgress?.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun statusOf(url: String, method: String?): Int {
        val connection = URL(url).openConnection() as HttpURLConnection
        try {
            // A missing or empty method falls back to GET.
            connection.requestMethod = if (method.isNullOrEmpty()) "GET" else method
            // Each timeout is 10 seconds, one for connecting and one for reading. A silent server
            // ends in a timeout error after about 20 seconds at most.
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            // Only the status line is read; the body is ignored.
            return connection.responseCode
        } finally {
            // This is in finally so the connection is released when responseCode throws too.
            connection.disconnect()
        }
    }

    companion object {
        private val TAG = Log.tag(MaintenanceActivity::class.java)
        private const val EXTRA_DATA = "maintenance.data"
        /**
         * 503 is HTTP Service Unavailable. Only this status means maintenance is still on.
         */
        private const val MAINTENANCE_STATUS = 503

        @JvmStatic
        fun createIntent(context: Context, data: MaintenanceData): Intent =
                Intent(context, MaintenanceActivity::class.java).putExtra(EXTRA_DATA, data)
    }
}
