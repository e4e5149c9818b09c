package android.library.util.permission;

import java.util.List;

/**
 * 权限管理的快速使用类
 */
public interface OnEasyPermissionListener {
    /**
     * 请求权限得到同意,请求成功的回调
     */
    void onYes();

    /**
     * 部分或者全部权限拒绝  拒绝的回调
     *
     * @param deniedList 拒绝权限的集合
     */
    void onNo(List<String> deniedList);


}
