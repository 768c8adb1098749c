/*
 * Gson model mapping the JSON key legal_texts to an untyped list.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LegalTexts {

    @SerializedName("legal_texts")
    private List<Object> legalTexts;
}
