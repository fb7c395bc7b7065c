// Stand-in for the Volcengine TOS object-storage SDK (com.volcengine:ve-tos-android-sdk, not served by Maven Central), under the package names the app imports:
// the basic put input (PutObjectBasicInput): bucket and key.
package app.tos;

public class TosObjectInput {
    private String bucket;
    private String key;

    public TosObjectInput setBucket(String bucket) {
        this.bucket = bucket;
        return this;
    }

    public TosObjectInput setKey(String key) {
        this.key = key;
        return this;
    }

    public String getBucket() {
        return bucket;
    }

    public String getKey() {
        return key;
    }
}
