/*
 * Maps a hostname to its IP addresses and lets a caller drop one address.
 */
package net.renvivex;

import java.net.InetAddress;
import java.util.List;

public interface AddressResolver {
    /**
     * 从缓存中查询该host的IP列表, 如果缓存中没有, 则从服务器查询
     */
    public List<InetAddress> getIpList(String hostname);

    public void removeAddress(String hostname, String ip);


}
