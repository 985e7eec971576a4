/*
 * A JPA entity with only an integer key. It draws values from the "berry" row of the shared
 * hibernate_sequences table, so its ids advance separately from the other dataset entities.
 */
package io.github.galritro.avalon.dataset.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.TableGenerator;

import java.io.Serializable;

import org.hibernate.annotations.Comment;

/** 树果 */
@Entity
@Comment("树果")
public class Berry implements Serializable {
    /** 序列化版本号 */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "berry_seq_gen")
    @TableGenerator(name = "berry_seq_gen", table = "hibernate_sequences", pkColumnValue = "berry")
    @Comment("主键")
    Integer id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }
}
