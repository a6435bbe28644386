package drarevia.me.akaka.bean;

/**
 * 角色
 */
public class Role {
}
