package drarevia.me.akaka.base;

/**
 * The holder of a BaseQuickAdapter row, kept as the row's tag and handed to convert().
 */
public class BaseViewHolder {
}
