package RalraRio.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2.StringDecoder2;

public class StringDecoder2 {

    /**
     * 初始状态
     */
    public static boolean busy = false;

    /**
     * 接入状态
     */
    public static boolean application = false;
}
