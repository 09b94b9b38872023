// Stand-in for okhttputils 2.5.1 (com.zhy.http.okhttp): builds a form POST, multipart when files are added.
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.io.File;
import java.net.URLConnection;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class PostFormBuilder extends OkHttpRequestBuilder<PostFormBuilder> {
    private final Map<String, String> params = new LinkedHashMap<>();
    private final MultipartBody.Builder files = new MultipartBody.Builder().setType(MultipartBody.FORM);
    private boolean hasFiles;

    public PostFormBuilder params(Map<String, String> params) {
        // Adds to any params set before; the library's params(Map) replaces the whole map.
        this.params.putAll(params);
        return this;
    }

    public PostFormBuilder addFile(String name, String filename, File file) {
        String type = URLConnection.getFileNameMap().getContentTypeFor(filename);
        files.addFormDataPart(name, filename, RequestBody.create(MediaType.parse(type != null ? type : "application/octet-stream"), file));
        hasFiles = true;
        return this;
    }

    @Override
    public RequestCall build() {
        RequestBody body;
        if (hasFiles) {
            // Here the fields follow the files in the multipart body; the library writes the
            // fields first.
            for (Map.Entry<String, String> e : params.entrySet()) files.addFormDataPart(e.getKey(), e.getValue());
            body = files.build();
        } else {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) form.add(e.getKey(), e.getValue());
            body = form.build();
        }
        return new RequestCall(request.post(body).build());
    }
}
