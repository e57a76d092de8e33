/*
 * Declares an empty class with no fields or methods, so its instances carry no data.
 */
package com.mivedex.android.model.Edetailing;

public class GetAccountModel {

}
