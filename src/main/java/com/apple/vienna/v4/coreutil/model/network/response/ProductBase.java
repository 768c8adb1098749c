package com.apple.vienna.v4.coreutil.model.network.response;

import unnamed.JsonField;
import unnamed.Required;

/**
 * Id and name pair, both marked required, used inside the suggested names list.
 */
public class ProductBase {

    @Required
    @JsonField("product_id")
    private int id;

    @Required
    @JsonField("name")
    private String name;


    public final int getId() {
        return id;
    }

    public final String getName() {
        return name;
    }


}
