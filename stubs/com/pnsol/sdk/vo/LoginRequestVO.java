/* Stand-in for the pnsol (Miura card reader) payment SDK, which no registry serves: only what the unnamed gateway helpers use. */
package com.pnsol.sdk.vo;

/** A value object of the payment host's JSON API; the helpers use none of its fields. */
public class LoginRequestVO extends BaseVO {
}
