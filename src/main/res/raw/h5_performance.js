// Performance script for the payment web page (placeholder: the payment SDK is a stand-in).
