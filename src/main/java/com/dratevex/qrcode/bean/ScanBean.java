package com.dratevex.qrcode.bean;

/**
 * One scanned code in the scan history (greenDAO entity, table SCAN_BEAN, see ScanBeanDao).
 * Written by hand in the shape greenDAO 3.3.0 generates for
 * {@code @Entity class ScanBean { @Id(autoincrement = true) Long id; String content; int type; long time; }}.
 */
public class ScanBean {
    /**
     * Row key; null until the bean is first inserted.
     */
    private Long id;
    private String content;
    private int type;
    private long time;

    public ScanBean(Long id, String content, int type, long time) {
        this.id = id;
        this.content = content;
        this.type = type;
        this.time = time;
    }

    public ScanBean() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getContent() {
        return this.content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getType() {
        return this.type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    /**
     * Stored beans are equal when their row ids are; a bean not stored yet equals only itself.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScanBean)) {
            return false;
        }
        ScanBean other = (ScanBean) o;
        return id != null && id.equals(other.id);
    }

    @Override
    public int hashCode() {
        // 未入库的对象没有 id，按对象本身计算
        return id != null ? id.hashCode() : System.identityHashCode(this);
    }
}
