package io.github.galritro.avalon.orm.id.annotation;

import io.github.galritro.avalon.orm.id.generator.FlexIdentifierGenerator;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import org.hibernate.annotations.IdGeneratorType;

/** 灵活主键生成：调用方已设置的主键保留不变，否则由序列生成新的主键 */
@IdGeneratorType(FlexIdentifierGenerator.class)
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FlexIdGenerator {}
