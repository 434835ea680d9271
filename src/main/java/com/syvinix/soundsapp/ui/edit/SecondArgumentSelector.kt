/*
 * Combiner for combineLatest in subscribeVideoCreation: it ignores the song file status and
 * returns the share platform, so the status only gates when creation starts.
 */
package com.syvinix.soundsapp.ui.edit

import com.syvinix.soundsapp.data.multimedia.MultimediaStatus

import rx.functions.Func2

import unnamed.ShareApp

object SecondArgumentSelector : Func2<MultimediaStatus.SongFileStatus, ShareApp, ShareApp> {

    override fun call(songFile: MultimediaStatus.SongFileStatus?, shareApp: ShareApp) = selectSecond(songFile, shareApp)

    fun selectSecond(songFile: MultimediaStatus.SongFileStatus?, shareApp: ShareApp): ShareApp {
        return shareApp
    }
}
