package com.telnenia.xningmedia.module.index.bean;

import android.net.Uri;

import java.io.File;

public class FileData {
    private File file;
    private Uri uri;

    public void setFile(File file) {
        this.file = file;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }
}
