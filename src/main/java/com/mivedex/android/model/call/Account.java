/*
 * Maps the account nested in a Call: an id, a first and last name, and a key-opinion flag, all as
 * public Gson fields.
 */
package com.mivedex.android.model.call;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Account {

@SerializedName("account_id")
@Expose
public String accountId;
@SerializedName("first_name")
@Expose
public String firstName;
@SerializedName("last_name")
@Expose
public String lastName;
/**
 * The flag is a boxed Boolean, so it is null when the key is missing, and unboxing it to boolean
 * would then throw a NullPointerException.
 */
@SerializedName("key_opinion")
@Expose
public Boolean keyOpinion;

}
