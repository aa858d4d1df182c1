/*
 * Has no fields or methods, so every instance is empty and interchangeable.
 */
package com.belvefen.product.wisdomstreet.module.fy.mobile.web.json.pack6;

public class SetCurrentSentryResponse {

}
