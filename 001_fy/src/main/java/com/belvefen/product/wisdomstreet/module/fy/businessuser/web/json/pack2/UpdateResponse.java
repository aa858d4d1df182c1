/*
 * Declares a response type with no fields or methods.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessuser.web.json.pack2;

public class UpdateResponse {

}
