/*
 * Defines the results a multimedia operation can report, each a MultimediaStatus: a song file
 * ready to share, a finished video with its optional share link and mixing time, or a message
 * given by a string resource. Each result carries the ShareId of its share. Only VideoStatus
 * defines value equality; the other two compare by identity.
 */
package com.syvinix.soundsapp.data.multimedia

import android.net.Uri
import android.support.annotation.StringRes
import com.syvinix.soundsapp.common.ObjectsHelper.ToStringer
import com.syvinix.soundsapp.data.soundfile.CheapSoundFile
import java.io.File

/**
 * Status for a multimedia operation.
 */
interface MultimediaStatus {

    /**
     * soundFile is private and is used only in toString.
     */
    class SongFileStatus(
            val shareId: ShareId,
            val songFile: File,
            private val soundFile: CheapSoundFile): MultimediaStatus {

        override fun toString(): String =
                ToStringer(this.javaClass)
                        .add("shareId", shareId)
                        .add("songFile", songFile)
                        .add("soundFile", soundFile)
                        .toString()
    }

    class VideoStatus(
            val request: VideoCreationRequest,
            val shareId: ShareId,
            val videoFilePath: File,
            val shareLink: Uri?,
            val mixingDuration: Long): MultimediaStatus {

        override fun toString(): String =
                ToStringer(this.javaClass)
                        .add("request", request)
                        .add("shareId", shareId)
                        .add("videoFilePath", videoFilePath)
                        .add("shareLink", shareLink)
                        .add("mixingDuration", mixingDuration)
                        .toString()

        override fun equals(other: Any?): Boolean =
                this === other || (other is VideoStatus
                        && request == other.request
                        && shareId == other.shareId
                        && videoFilePath == other.videoFilePath
                        && shareLink == other.shareLink
                        && mixingDuration == other.mixingDuration)

        /**
         * Combines the same fields that equals compares, so equal statuses hash alike; a null
         * shareLink contributes 0.
         */
        override fun hashCode(): Int {
            var result = request.hashCode()
            result = 31 * result + shareId.hashCode()
            result = 31 * result + videoFilePath.hashCode()
            result = 31 * result + (shareLink?.hashCode() ?: 0)
            // Folds the 64-bit duration into 32 bits by XOR-ing its high half onto its low half.
            // For example, 0x1_00000002 gives 1 xor 2 = 3.
            result = 31 * result + (mixingDuration xor (mixingDuration ushr 32)).toInt()
            return result
        }
    }

    class MessageStatus(
            private val shareId: ShareId,
            @StringRes val resId: Int): MultimediaStatus {

        /**
         * Only the class name and the share id appear here; resId is left out of the text.
         */
        override fun toString(): String =
                "${this.javaClass.simpleName} for $shareId"
    }
}
