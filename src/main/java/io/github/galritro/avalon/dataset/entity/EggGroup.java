/*
 * A JPA entity with a table-generated key and an internal-name column. Keys come from the
 * "egg_group" row of hibernate_sequences. No uniqueness is declared on internalName here, so
 * lookups by that name rely on the stored data holding each name once.
 */
package io.github.galritro.avalon.dataset.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.TableGenerator;

import java.io.Serializable;

import org.hibernate.annotations.Comment;

/** 蛋群 */
@Entity
@Comment("蛋群")
public class EggGroup implements Serializable {
    /** 序列化版本号 */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "egg_group_seq_gen")
    @TableGenerator(name = "egg_group_seq_gen", table = "hibernate_sequences", pkColumnValue = "egg_group")
    @Comment("主键")
    Integer id;

    /** 内部名称 */
    @Comment("内部名称")
    String internalName;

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
}
