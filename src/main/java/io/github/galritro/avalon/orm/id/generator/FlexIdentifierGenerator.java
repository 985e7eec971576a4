/*
 * A sequence-style Hibernate id generator that keeps an identifier the caller has already put on
 * the entity. Only when that identifier is null does it fall back to the sequence.
 */
package io.github.galritro.avalon.orm.id.generator;

import org.hibernate.engine.spi.SharedSessionContractImplementor;
import org.hibernate.id.enhanced.SequenceStyleGenerator;

/** {@link io.github.galritro.avalon.orm.id.annotation.FlexIdGenerator} 的生成器：已有主键保留，否则取序列的下一个值 */
public class FlexIdentifierGenerator extends SequenceStyleGenerator {
    /** 序列化版本号 */
    private static final long serialVersionUID = 1L;

    @Override
    public Object generate(SharedSessionContractImplementor session, Object object) {
        // A null entity name makes Hibernate resolve the persister from the object itself. A
        // preset id such as 1000L is returned as is.
        Object id = session.getEntityPersister(null, object).getIdentifier(object, session);
        return id != null ? id : super.generate(session, object);
    }

    @Override
    public boolean allowAssignedIdentifiers() {
        // Declares to Hibernate that entities may carry caller-assigned identifiers, which
        // generate keeps.
        return true;
    }
}
