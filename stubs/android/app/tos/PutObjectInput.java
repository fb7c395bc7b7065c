// Stand-in for the Volcengine TOS object-storage SDK (com.volcengine:ve-tos-android-sdk, not served by Maven Central), under the package names the app imports:
// a put request: the basic input and the content stream.
package app.tos;

import java.io.InputStream;

public class PutObjectInput {
    private TosObjectInput putObjectBasicInput;
    private InputStream content;

    public PutObjectInput setPutObjectBasicInput(TosObjectInput putObjectBasicInput) {
        this.putObjectBasicInput = putObjectBasicInput;
        return this;
    }

    public PutObjectInput setContent(InputStream content) {
        this.content = content;
        return this;
    }

    public TosObjectInput getPutObjectBasicInput() {
        return putObjectBasicInput;
    }

    public InputStream getContent() {
        return content;
    }
}
