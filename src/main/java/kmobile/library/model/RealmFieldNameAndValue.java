package kmobile.library.model;

import java.io.Serializable;

/** One filter of a query: the field's name and its value. A value ">N" means greater than N. */
public class RealmFieldNameAndValue implements Serializable {

    private final String name;
    private final String value;

    /**
     * The value is stored as given, with no check of its format.
     */
    public RealmFieldNameAndValue(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
