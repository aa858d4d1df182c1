/*
 * Empty response type with no fields or methods, carrying no data.
 */
package com.belvefen.product.wisdomstreet.module.fy.businessgroup.web.json.pack2;

public class AddResponse {

}
