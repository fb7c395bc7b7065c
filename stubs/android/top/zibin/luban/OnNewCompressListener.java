// Stand-in for Luban (top.zibin:Luban, not served by Maven Central): the compression callback.
package top.zibin.luban;

import java.io.File;

public interface OnNewCompressListener {
    void onStart();

    void onSuccess(String source, File compressFile);

    void onError(String source, Throwable e);
}
