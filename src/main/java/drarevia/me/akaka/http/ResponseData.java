package drarevia.me.akaka.http;

/**
 * 不带数据的通用返回; 只作类型参数
 */
public class ResponseData {
}
