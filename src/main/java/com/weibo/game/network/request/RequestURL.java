package com.weibo.game.network.request;

import com.weibo.game.network.entity.mime.HttpMultipartMode;
import com.weibo.game.network.entity.mime.MultipartEntity;
import com.weibo.game.network.entity.mime.content.StringBody;
import com.weibo.game.network.other.UpLoadFileLoading;
import com.weibo.game.network.other.UploaddingCallBack;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * Collects query, form and file-upload parameters for one request and turns them into a URL string
 * plus an HttpClient entity. Each kind of parameter lives in its own lazily created LinkedHashMap,
 * so insertion order is kept and a repeated name overwrites its earlier value. isPost and isUpload
 * let callers choose between the plain GET URL, a URL-encoded form entity and a multipart entity,
 * and toString gives a log dump.
 */
public class RequestURL implements ParamEncode {
    /**
     * Public and mutable; getEncode and postEncode use it, while both entity builders hard-code
     * UTF-8.
     */
    public static String Encoding = "UTF-8";

    public String baseURL;

    private Map<String, String> getParameter = null;

    private Map<String, String> postParameter = null;

    private Map<String, PostContent> binaryParameter = null;

    public void putGetParams(String name, String value) {
        if (getParameter == null) {
            getParameter = new LinkedHashMap<>();
        }
        getParameter.put(name, value);
    }

    public void putPostParams(String name, String value) {
        if (postParameter == null) {
            postParameter = new LinkedHashMap<>();
        }
        postParameter.put(name, value);
    }

    public void putUploadParams(String name, String path) {
        if (binaryParameter == null) {
            binaryParameter = new LinkedHashMap<>();
        }
        // Only the path is stored, so the part's content type stays null and postMultipartEntity
        // falls back to application/octet-stream.
        binaryParameter.put(name, new PostContent(path));
    }

    /**
     * Removes the name from all three maps, since the same name may have been added as a query,
     * form or file parameter.
     */
    public void removeParams(String name) {
        if (getParameter != null)
            getParameter.remove(name);
        if (postParameter != null)
            postParameter.remove(name);
        if (binaryParameter != null)
            binaryParameter.remove(name);
    }

    /**
     * The map must be non-null; entries with a null value are dropped, so a key put with null
     * never reaches the request.
     */
    public List<BasicNameValuePair> getParamsList(Map<String, String> map) {
        List<BasicNameValuePair> params = new LinkedList<>();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            if (entry.getValue() != null) {
                params.add(new BasicNameValuePair(entry.getKey(), entry
                        .getValue()));
            }
        }
        return params;
    }

    public boolean isPost() {
        // && binds tighter than ||, so this is true when either the form map or the file map has
        // at least one entry.
        return postParameter != null && postParameter.size() > 0
                || binaryParameter != null && binaryParameter.size() > 0 ? true
                : false;
    }

    public boolean isUpload() {
        return binaryParameter != null && binaryParameter.size() > 0 ? true
                : false;
    }

    public HttpEntity postEntiry() {
        // Needs postParameter to have been set; if the charset were unsupported, the exception is
        // printed and null is returned.
        UrlEncodedFormEntity entity = null;
        try {
            entity = new UrlEncodedFormEntity(
                    getParamsList(postParameter), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

    public HttpEntity postMultipartEntity(UploaddingCallBack callBack) {
        MultipartEntity reqEntity = new MultipartEntity(
                HttpMultipartMode.BROWSER_COMPATIBLE);
        // Each form field becomes a UTF-8 text part, in insertion order.
        if (postParameter != null && postParameter.size() > 0) {
            List<BasicNameValuePair> namepairs = getParamsList(postParameter);
            for (int index = 0; index < namepairs.size(); index++) {
                try {
                    reqEntity.addPart(namepairs.get(index).getName(),
                            new StringBody(namepairs.get(index).getValue(), "text", Charset.forName("UTF-8")));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        if (binaryParameter != null && binaryParameter.size() > 0) {
            for (Map.Entry<String, PostContent> entry : binaryParameter
                    .entrySet()) {
                PostContent pc = entry.getValue();
                File f = new File(pc.mFilePath);
                // Missing, non-regular or unreadable files are skipped without error, so the
                // entity can hold fewer parts than binaryParameter.
                if (f.exists() && f.isFile() && f.canRead()) {
                    UpLoadFileLoading upLoadFile;
                    // A null content type selects the constructor that takes no file name, so
                    // mFilename is not used.
                    if (pc.mContentType == null) {
                        upLoadFile = new UpLoadFileLoading(f, callBack);
                    } else {
                        upLoadFile = new UpLoadFileLoading(f, pc.mFilename,
                                pc.mContentType, null, callBack);
                    }
                    reqEntity.addPart(entry.getKey(), upLoadFile);
                }
            }
            return reqEntity;
        } else
            return reqEntity;
    }

    @Override
    public String getEncode() {
        // With baseURL "/p" and query a=1 then b="x y", the result is "/p?a=1&b=x+y"; with no
        // query parameters the base URL is returned unchanged.
        return getParameter == null || getParameter.size() == 0 ? baseURL
                : (baseURL + "?" + URLEncodedUtils.format(
                getParamsList(getParameter), Encoding));
    }

    @Override
    public String postEncode() {
        // Empty string when no form map was created; a created but empty map also formats to an
        // empty string.
        return postParameter != null ? URLEncodedUtils.format(
                getParamsList(postParameter), Encoding) : "";
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("\n********************************************************\n");
        sb.append("request,").append("http method:");
        // The label tests whether a map was ever created, not its size, so it can differ from
        // isPost after removeParams empties a map.
        if (binaryParameter != null) {
            sb.append("UPLOAD").append("\n");
        } else if (postParameter != null) {
            sb.append("POST").append("\n");
        } else {
            sb.append("GET").append("\n");
        }
        sb.append(getEncode());
        if (postParameter != null)
            sb.append("\n").append("entry:\n").append(postEncode());
        if (binaryParameter != null) {
            sb.append("\n").append("upload entry:\n").append(printUpload());
        }
        sb.append("\n").append("\n********************************************************\n");
        return sb.toString();
    }

    private String printUpload() {
        StringBuilder sb = new StringBuilder();
        if (binaryParameter != null) {
            for (Map.Entry<String, PostContent> entry : binaryParameter
                    .entrySet()) {
                // Entries are appended with no separator between them.
                sb.append("key:" + entry.getKey()).append(
                        "value: path").append(entry.getValue().mFilePath);
            }
        }

        return sb.toString();
    }

    /**
     * Per-file data for an upload part: the path plus an optional file name and content type, read
     * directly by postMultipartEntity.
     */
    public static class PostContent {
        public String mContentType = null;

        public String mFilename = null;

        public String mFilePath = null;

        public PostContent(String filePath) {
            this.mFilePath = filePath;
        }

        public PostContent(String filename, String filePath) {
            this.mFilename = filename;
            this.mFilePath = filePath;
        }

        public PostContent(String contentType, String filename, String filePath) {
            this.mContentType = contentType;
            this.mFilename = filename;
            this.mFilePath = filePath;
        }

        public String toString() {
            return getClass() + "Content-Type:" + mContentType + "File-Name:"
                    + mFilename + "File-Path:" + mFilePath;
        }
    }
}
