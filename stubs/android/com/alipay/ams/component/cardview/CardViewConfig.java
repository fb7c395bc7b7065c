// Stand-in for the payment SDK's absent core (not served): CardViewConfig, a drop-in card's settings.
package com.alipay.ams.component.cardview;

public class CardViewConfig {
}
