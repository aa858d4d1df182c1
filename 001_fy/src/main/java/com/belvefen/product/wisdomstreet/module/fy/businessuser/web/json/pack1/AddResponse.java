/*
 * Declares a response type with no fields or methods.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack1;

public class AddResponse {

}
