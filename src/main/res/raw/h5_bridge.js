// Bridge script injected into the payment web page (placeholder: the payment SDK is a stand-in).
