/*
 * A JPA entity that pairs two Type rows through two separate many-to-one references, one for the
 * attacking side and one for the defending side. Its own key comes from the "type_damage_relation"
 * row of hibernate_sequences. The relation is directed: a row saved for fire against grass is not
 * the same pair as grass against fire.
 */
package io.github.galritro.avalon.dataset.entity;

import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.TableGenerator;

import java.io.Serializable;

import org.hibernate.annotations.Comment;

/** 属性克制关系 */
@Entity
@Comment("属性克制关系")
public class TypeDamageRelation implements Serializable {
    /** 序列化版本号 */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "type_damage_relation_seq_gen")
    @TableGenerator(name = "type_damage_relation_seq_gen", table = "hibernate_sequences", pkColumnValue = "type_damage_relation")
    @Comment("主键")
    Integer id;

    /** 攻击方属性 */
    @ManyToOne
    @Comment("攻击方属性")
    Type attackerType;

    /** 防御方属性 */
    @ManyToOne
    @Comment("防御方属性")
    Type defenderType;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Type getAttackerType() {
        return attackerType;
    }

    /**
     * Attacker and defender are separate references, so swapping the two arguments stores a
     * different, reversed relation.
     */
    public void setAttackerType(Type attackerType) {
        this.attackerType = attackerType;
    }

    public Type getDefenderType() {
        return defenderType;
    }

    public void setDefenderType(Type defenderType) {
        this.defenderType = defenderType;
    }
}
