// Stand-in for the Volcengine TOS object-storage SDK (com.volcengine:ve-tos-android-sdk, not served by Maven Central), under the package names the app imports:
// builds the client (TOSV2ClientBuilder).
package app.tosclient;

public class TosClientBuilder {
    public TosClient build(String region, String endpoint, String accessKey, String secretKey) {
        return new TosClient(region, endpoint, accessKey, secretKey);
    }
}
