package com.nornetor.ivepos;

/** Cloud subscription screen of the Retail account; the same screen as CloudSubscritionActivity. */
public class CloudSubscritionActivity_Retail extends CloudSubscritionActivity {
}
