// Stand-in for Alibaba Baichuan's AlibcTaokeParams (com.alibaba.baichuan.trade.biz.core.taoke).
package com.alibaba.baichuan.trade.biz.core.taoke;

import java.util.Map;

/**
 * The constructor and setters here keep nothing, whereas Baichuan's class holds these values.
 */
public class AlibcTaokeParams {
    public AlibcTaokeParams(String pid, String unionId, String subPid) {
    }

    public void setPid(String pid) {
    }

    public void setAdzoneid(String adzoneId) {
    }

    public void setExtraParams(Map<String, String> params) {
    }
}
