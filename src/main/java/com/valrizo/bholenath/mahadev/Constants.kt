/*
 * Shared constants for the app: preference file names, a user type, request codes, date patterns
 * for display and for server values, login sources and gender labels.
 */
package com.valrizo.bholenath.mahadev

object Constants {

    //shared preference name
    const val PREFERENCE_NAME = "MyCommonLib"
    //SharePreferencea name for child
    const val CHILD_PREFERENCE_NAME = "Childdata"
    const val API_CONSTANT = "API_CONSTANT"
    //user type
    const val USER_TYPE_STUDENT = "student"

    /**
     * Two distinct integer request codes, 3 and 4, so the two image requests can be told apart.
     */
    const val REQUEST_IMAGE_CAMERA = 3

    const val REQUEST_IMAGE_CAPTURE = 4

    const val DATE_FORMAT = "dd/MM/yyyy"
    /**
     * The word at is quoted so the pattern prints it literally; hh is the 12-hour clock and a the
     * AM/PM marker, unlike HH in the server formats.
     */
    const val DISPLAY_DATETIME = "MMM dd,yyyy 'at' hh:mm:a"
    const val DISPLAY_DATE = "MMM dd,yyyy"

    const val SERVER_DATETIME_FORMAT = "yyyy-MM-dd HH:mm:ss"

    const val SERVER_DATE_FORMAT = "yyyy-MM-dd"

    //device type
    const val DEVICE_TYPE = "Android"


    const val FACEBOOK = "FACEBOOK"
    const val GOOGLE = "GOOGLE"

    const val ENTER_OTP_FROM_FORGOT = "forgotPass"
    const val SOCIAL_LOGIN = "SOCIAL_LOGIN"
    const val LOGIN = "LOGIN"
    const val INTENT_SOCIAL_DATA = "socialData"
    const val MALE = "Male"
    const val FEMALE = "Female"
}
