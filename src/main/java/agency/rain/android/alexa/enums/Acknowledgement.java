package agency.rain.android.alexa.enums;

public enum Acknowledgement {

    APP_COMPAT("App Compat v7", "Copyright (C) 2014 The Android Open Source Project", License.APACHE_2),
    PREFERENCE("Preference", "Copyright (C) 2015 The Android Open Source Project", License.APACHE_2),
    CARDVIEW("CardView", "Copyright (C) 2014 The Android Open Source Project", License.APACHE_2),
    DESIGN("Design", "Copyright (C) 2015 The Android Open Source Project", License.APACHE_2),

    POCKET_SPHINX("Pocketsphinx", "Copyright (c) 1999-2016 Carnegie Mellon University", License.MIT),
    POCKET_SPHINX_ANDROID("Pocketsphinx-android", "Copyright (c) 2013-2015, Alpha Cephei Inc", License.MIT),

    MULTI_DEX("Multidex", "Copyright (C) 2013 The Android Open Source Project", License.APACHE_2),

    DAGGER("Dagger 2", "Copyright 2014 Google, Inc.\nCopyright 2012 Square, Inc.", License.APACHE_2),
    BUTTER_KNIFE("Butter Knife", "Copyright 2013 Jake Wharton", License.APACHE_2),
    POCKET_KNIFE("Pocketknife", "Copyright 2014-2016 Jordan Hansen", License.APACHE_2),
    RECYCLER_EXTENSIONS("Recycler Extensions", "Copyright 2015 Brian Wernick", License.APACHE_2),

    DBTOOLS("DBTools for Android", "Copyright 2014 Jeff Campbell", License.APACHE_2),

    RETROFIT("Retrofit", "Copyright 2013 Square, Inc.", License.APACHE_2),
    APACHE_COMMONS_LANG("Apache Commons Lang", "Copyright 2004 Apache Software Foundation", License.APACHE_2),
    APACHE_COMMONS_IO("Apache Commons IO", "Copyright 2004 Apache Software Foundation", License.APACHE_2),
    APACHE_COMMONS_FILE_UPLOAD("Apache Commons FileUpload", "Copyright 2004 Apache Software Foundation", License.APACHE_2),

    MIXPANEL("Mixpanel", "Copyright 2012 Mixpanel, Inc.", License.APACHE_2),
    PULSATOR("Pulsator4Droid", "Copyright (c) 2016 Lukasz Majda", License.MIT),
    /**
     * The only entry using BSD_GOOGLE; every other entry uses APACHE_2 or MIT.
     */
    GLIDE("Glide", "Copyright 2014 Google, Inc.", License.BSD_GOOGLE),
    PAGE_INDICATOR_VIEW("PageIndicatorView", "Copyright 2017 Roman Danylyk", License.APACHE_2);

    private final String  libraryName;
    private final String  copyrightInfo;
    /**
     * Points to resource ids rather than text, so several entries share one license body.
     */
    private final License license;

    Acknowledgement(String libraryName, String copyrightInfo, License license) {
        this.libraryName = libraryName;
        this.copyrightInfo = copyrightInfo;
        this.license = license;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public String getCopyrightInfo() {
        return copyrightInfo;
    }

    public License getLicense() {
        return license;
    }
}
