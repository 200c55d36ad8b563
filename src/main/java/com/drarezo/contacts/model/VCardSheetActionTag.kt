/*
 * String tags name the vCard sheet actions such as call, copy, mail, saving a picture and adding
 * or updating address-book entries.
 */
package com.drarezo.contacts.model

var TAG_CALL = "CALL"

var TAG_SAVE_PROFILE_PICTURE = "SAVE_PROFILE_PICTURE"

var TAG_COPY = "COPY"

var TAG_MAIL = "MAIL"

var TAG_PHONE_ADD_ADDRESS_BOOK = "ADD_ADDRESS_BOOK"

var TAG_PHONE_UPDATE_ADDRESS_BOOK = "UPDATE_ADDRESS_BOOK"

var TAG_PHONE_SAVE="PHONE_SAVE"
