package jalroLia.core.common.util.support;

public class Config {
    // what the second meta-data name of each value starts with
    public static String prefix = "";
}
