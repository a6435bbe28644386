package drarevia.me.akaka.http;

/**
 * 通用返回 (cmd family); 只作类型参数
 */
public class ResponseData {
}
