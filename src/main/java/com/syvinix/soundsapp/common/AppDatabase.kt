/*
 * Declares a Room database with a single table built from SoundsContact, at schema version 3. It
 * registers four type converters for column mapping and exposes contact queries through
 * contactDao.
 */
package com.syvinix.soundsapp.common

import android.arch.persistence.room.Database
import android.arch.persistence.room.TypeConverters

import com.syvinix.soundsapp.data.user.SoundsContact
import com.syvinix.soundsapp.domain.user.contact.ContactDao

import unnamed.ConverterHolder
import unnamed.MimeTypeHolder
import unnamed.SoundsDatabase
import unnamed.StringListConverter
import unnamed.UriConverter

@Database(entities = [SoundsContact::class], version = 3)
@TypeConverters(StringListConverter::class, ConverterHolder::class,
        UriConverter::class, MimeTypeHolder::class)
abstract class AppDatabase : SoundsDatabase() {
    abstract val contactDao: ContactDao
}
