/*
 * A JPA entity with a table-generated key and two separate text columns, an internal name and a
 * display name. Keys come from the "move_category" row of hibernate_sequences. Neither column is
 * declared unique here.
 */
package io.github.galritro.avalon.dataset.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.TableGenerator;

import java.io.Serializable;

import org.hibernate.annotations.Comment;

/** 招式分类 */
@Entity
@Comment("招式分类")
public class MoveCategory implements Serializable {
    /** 序列化版本号 */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "move_category_seq_gen")
    @TableGenerator(name = "move_category_seq_gen", table = "hibernate_sequences", pkColumnValue = "move_category")
    @Comment("主键")
    Integer id;

    /** 内部名称 */
    @Comment("内部名称")
    String internalName;

    /** 名称 */
    @Comment("名称")
    String name;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getInternalName() {
        return internalName;
    }

    public void setInternalName(String internalName) {
        this.internalName = internalName;
    }

    /**
     * A lookup by name compares only this column. A row with name "物理" and internal name
     * "physical" is found by "物理" and not found by "physical".
     */
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
