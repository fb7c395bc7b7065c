// Stand-in for the Volcengine TOS object-storage SDK (com.volcengine:ve-tos-android-sdk, not served by Maven Central), under the package names the app imports:
// the answer to a put: the object's ETag and CRC-64/ECMA hash.
package app.tos;

public class PutObjectOutput {
    private final String etag;
    private final String hashCrc64ecma;

    public PutObjectOutput(String etag, String hashCrc64ecma) {
        this.etag = etag;
        this.hashCrc64ecma = hashCrc64ecma;
    }

    public String getEtag() {
        return etag;
    }

    public String getHashCrc64ecma() {
        return hashCrc64ecma;
    }
}
