/*
 * Maps a role, identified by a unique code, to a table whose Integer key comes from the "role" row
 * of the hibernate_sequences table generator, and holds the inverse side of the many-to-many with
 * User. Every public getter and setter goes through a matching $$_hibernate_read_ or
 * $$_hibernate_write_ method, which passes the value through the attribute interceptor when one is
 * set and otherwise uses the field directly. A change to code is recorded by name in a field
 * tracker. The users list counts as dirty when its size differs from a size snapshot kept in a
 * collection tracker. Writing users also adds or removes this role in each affected User's roles
 * list, so both sides agree in memory.
 */
package io.github.galritro.avalon.auth.entity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.Table;
import jakarta.persistence.TableGenerator;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

import java.io.Serializable;
import java.util.List;

import org.hibernate.annotations.Comment;
import org.hibernate.bytecode.enhance.spi.EnhancementInfo;
import org.hibernate.engine.spi.ExtendedSelfDirtinessTracker;
import org.hibernate.engine.spi.ManagedEntity;
import org.hibernate.engine.spi.PersistentAttributeInterceptable;

/** 角色 */
@Entity
@Comment("角色")
@Table(uniqueConstraints = @UniqueConstraint(name = "uk_role_code", columnNames = "code"))
@EnhancementInfo(version = "6.6.15.Final")
public class Role implements Serializable, ManagedEntity, PersistentAttributeInterceptable, ExtendedSelfDirtinessTracker {
    /** 序列化版本号 */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @Id
    @GeneratedValue(strategy = GenerationType.TABLE, generator = "role_seq_gen")
    @TableGenerator(name = "role_seq_gen", table = "hibernate_sequences", pkColumnValue = "role")
    @Comment("主键")
    Integer id;

    /** 角色代码 */
    @Column(nullable = false, length = 20)
    @Comment("角色代码")
    String code;

    /** 用户 */
    @ManyToMany(
            mappedBy = "roles")
    List<User> users;

    public Integer getId() {
        return $$_hibernate_read_id();
    }

    public void setId(Integer id) {
        $$_hibernate_write_id(id);
    }

    public String getCode() {
        return $$_hibernate_read_code();
    }

    public void setCode(String code) {
        $$_hibernate_write_code(code);
    }

    public List<User> getUsers() {
        return $$_hibernate_read_users();
    }

    /**
     * Replaces the list and relinks the User side as well; see $$_hibernate_write_users for which
     * users gain or lose this role.
     */
    public void setUsers(List<User> users) {
        $$_hibernate_write_users(users);
    }

    @Transient
    private transient org.hibernate.engine.spi.EntityEntry $$_hibernate_entityEntryHolder;
    /**
     * Previous and next entries link managed entities into a chain that the persistence context
     * walks; this class only stores them.
     */
    @Transient
    private transient org.hibernate.engine.spi.ManagedEntity $$_hibernate_previousManagedEntity;
    @Transient
    private transient org.hibernate.engine.spi.ManagedEntity $$_hibernate_nextManagedEntity;
    @Transient
    private transient boolean $$_hibernate_useTracker;
    @Transient
    private transient org.hibernate.engine.spi.PersistentAttributeInterceptor $$_hibernate_attributeInterceptor;
    /**
     * Names of changed scalar attributes; it stays null until the first tracked change, a
     * dirty-attribute read or a suspend call creates it.
     */
    @Transient
    private transient org.hibernate.bytecode.enhance.internal.tracker.DirtyTracker $$_hibernate_tracker;
    /**
     * Size snapshot per collection attribute; only $$_hibernate_clearDirtyCollectionNames creates
     * it, so until then users is never reported dirty.
     */
    @Transient
    private transient org.hibernate.bytecode.enhance.spi.CollectionTracker $$_hibernate_collectionTracker;

    public Object $$_hibernate_getEntityInstance() {
        return this;
    }

    public org.hibernate.engine.spi.EntityEntry $$_hibernate_getEntityEntry() {
        return $$_hibernate_entityEntryHolder;
    }

    public void $$_hibernate_setEntityEntry(org.hibernate.engine.spi.EntityEntry entityEntry) {
        $$_hibernate_entityEntryHolder = entityEntry;
    }

    public org.hibernate.engine.spi.ManagedEntity $$_hibernate_getPreviousManagedEntity() {
        return $$_hibernate_previousManagedEntity;
    }

    public void $$_hibernate_setPreviousManagedEntity(org.hibernate.engine.spi.ManagedEntity previous) {
        $$_hibernate_previousManagedEntity = previous;
    }

    public org.hibernate.engine.spi.ManagedEntity $$_hibernate_getNextManagedEntity() {
        return $$_hibernate_nextManagedEntity;
    }

    public void $$_hibernate_setNextManagedEntity(org.hibernate.engine.spi.ManagedEntity next) {
        $$_hibernate_nextManagedEntity = next;
    }

    public boolean $$_hibernate_useTracker() {
        return $$_hibernate_useTracker;
    }

    public void $$_hibernate_setUseTracker(boolean useTracker) {
        $$_hibernate_useTracker = useTracker;
    }

    public org.hibernate.engine.spi.PersistentAttributeInterceptor $$_hibernate_getInterceptor() {
        return $$_hibernate_attributeInterceptor;
    }

    public void $$_hibernate_setInterceptor(org.hibernate.engine.spi.PersistentAttributeInterceptor interceptor) {
        $$_hibernate_attributeInterceptor = interceptor;
    }

    public void $$_hibernate_trackChange(String name) {
        if ($$_hibernate_tracker == null) {
            $$_hibernate_tracker = new org.hibernate.bytecode.enhance.internal.tracker.SimpleFieldTracker();
        }
        $$_hibernate_tracker.add(name);
    }

    /**
     * With a collection tracker present, the users name is merged into the field tracker and stays
     * there until cleared. For example, after setCode with a new value and users growing from 2 to
     * 3 elements, the result holds both "code" and "users".
     */
    public String[] $$_hibernate_getDirtyAttributes() {
        final String[] tmp;
        if ($$_hibernate_collectionTracker == null) {
            tmp = $$_hibernate_tracker == null
                    ? org.hibernate.internal.util.collections.ArrayHelper.EMPTY_STRING_ARRAY
                    : $$_hibernate_tracker.get();
        } else {
            if ($$_hibernate_tracker == null) {
                $$_hibernate_tracker = new org.hibernate.bytecode.enhance.internal.tracker.SimpleFieldTracker();
            }
            $$_hibernate_getCollectionFieldDirtyNames($$_hibernate_tracker);
            tmp = $$_hibernate_tracker.get();
        }
        return tmp;
    }

    /**
     * Checks scalar changes first and only compares collection sizes when none are recorded.
     */
    public boolean $$_hibernate_hasDirtyAttributes() {
        return ($$_hibernate_tracker != null
                && !$$_hibernate_tracker.isEmpty())
                || $$_hibernate_areCollectionFieldsDirty();
    }

    /**
     * Clears scalar changes, then re-snapshots collection sizes, so the current users size becomes
     * the new baseline for later checks.
     */
    public void $$_hibernate_clearDirtyAttributes() {
        if ($$_hibernate_tracker != null) {
            $$_hibernate_tracker.clear();
        }
        $$_hibernate_clearDirtyCollectionNames();
    }

    public void $$_hibernate_suspendDirtyTracking(boolean suspend) {
        if ($$_hibernate_tracker == null) {
            $$_hibernate_tracker = new org.hibernate.bytecode.enhance.internal.tracker.SimpleFieldTracker();
        }
        $$_hibernate_tracker.suspend(suspend);
    }

    public org.hibernate.bytecode.enhance.spi.CollectionTracker $$_hibernate_getCollectionTracker() {
        return $$_hibernate_collectionTracker;
    }

    @Override
    public boolean $$_hibernate_areCollectionFieldsDirty() {
        boolean dirty = false;
        if (!dirty && $$_hibernate_collectionTracker != null) {
            // A null list is dirty unless the snapshot is -1. A loaded list is dirty when its size
            // differs, e.g. snapshot 2 and current size 3. A lazy PersistentCollection that was
            // never initialized is skipped, so checking never loads it.
            int trackerSize = $$_hibernate_collectionTracker.getSize("users");
            if (users == null) {
                dirty = trackerSize != -1;
            } else if ((!(users instanceof org.hibernate.collection.spi.PersistentCollection)
                    || ((org.hibernate.collection.spi.PersistentCollection) users).wasInitialized())
                    && trackerSize != users.size()) {
                dirty = true;
            }
        }
        return dirty;
    }

    @Override
    public void $$_hibernate_getCollectionFieldDirtyNames(
            org.hibernate.bytecode.enhance.internal.tracker.DirtyTracker dirtyTracker) {
        // Applies the same size rules as $$_hibernate_areCollectionFieldsDirty but adds the name
        // to the tracker passed in instead of returning a flag.
        if ($$_hibernate_collectionTracker != null) {
            int trackerSize = $$_hibernate_collectionTracker.getSize("users");
            if (users == null) {
                if (trackerSize != -1) {
                    dirtyTracker.add("users");
                }
            } else if ((!(users instanceof org.hibernate.collection.spi.PersistentCollection)
                    || ((org.hibernate.collection.spi.PersistentCollection) users).wasInitialized())
                    && trackerSize != users.size()) {
                dirtyTracker.add("users");
            }
        }
    }

    @Override
    public void $$_hibernate_clearDirtyCollectionNames() {
        if ($$_hibernate_collectionTracker == null) {
            $$_hibernate_collectionTracker = new org.hibernate.bytecode.enhance.internal.tracker.SimpleCollectionTracker();
        }
        $$_hibernate_removeDirtyFields(null);
    }

    @Override
    public void $$_hibernate_removeDirtyFields(org.hibernate.bytecode.enhance.spi.interceptor.LazyAttributeLoadingInterceptor interceptor) {
        // The entity's own lazy-loading interceptor takes precedence over the argument; if users
        // is not loaded yet, no snapshot is taken and any earlier entry stays as it was.
        if ($$_hibernate_attributeInterceptor instanceof org.hibernate.bytecode.enhance.spi.interceptor.LazyAttributeLoadingInterceptor) {
            interceptor = (org.hibernate.bytecode.enhance.spi.interceptor.LazyAttributeLoadingInterceptor) $$_hibernate_attributeInterceptor;
        }
        if (interceptor == null || interceptor.isAttributeLoaded("users")) {
            if (users == null) {
                $$_hibernate_collectionTracker.add("users", -1); // -1 marks the size as unknown
            } else if (!(users instanceof org.hibernate.collection.spi.PersistentCollection)
                    || ((org.hibernate.collection.spi.PersistentCollection) users).wasInitialized()) {
                // Only a plain list or an initialized persistent collection has a size that can be
                // read without loading.
                $$_hibernate_collectionTracker.add("users", users.size());
            } else {
                $$_hibernate_collectionTracker.add("users", -1); // -1 marks the size as unknown
            }
        }
    }

    public java.lang.Integer $$_hibernate_read_id() {
        if ($$_hibernate_getInterceptor() != null) {
            // The interceptor may return a different value than the field holds, for example after
            // loading it, and that value is stored back into the field.
            this.id = (java.lang.Integer) ($$_hibernate_getInterceptor()).readObject(this, "id", this.id);
        }
        return this.id;
    }

    /**
     * The id is written without recording a change in the dirty tracker.
     */
    public void $$_hibernate_write_id(java.lang.Integer value) {
        if ($$_hibernate_getInterceptor() != null) {
            this.id = (java.lang.Integer) ($$_hibernate_getInterceptor()).writeObject(this, "id", this.id, value);
        } else {
            this.id = value;
        }
    }

    public java.lang.String $$_hibernate_read_code() {
        if ($$_hibernate_getInterceptor() != null) {
            this.code = (java.lang.String) ($$_hibernate_getInterceptor()).readObject(this, "code", this.code);
        }
        return this.code;
    }

    public void $$_hibernate_write_code(java.lang.String value) {
        // Marks code dirty only when the new value differs from the current one, so setting the
        // same value leaves the tracker untouched.
        if (!org.hibernate.bytecode.enhance.internal.bytebuddy.InlineDirtyCheckerEqualsHelper.areEquals(this, "code", value, this.code)) {
            $$_hibernate_trackChange("code");
        }
        if ($$_hibernate_getInterceptor() != null) {
            this.code = (java.lang.String) ($$_hibernate_getInterceptor()).writeObject(this, "code", this.code, value);
        } else {
            this.code = value;
        }
    }

    public java.util.List $$_hibernate_read_users() {
        if ($$_hibernate_getInterceptor() != null) {
            this.users = (java.util.List) ($$_hibernate_getInterceptor()).readObject(this, "users", this.users);
        }
        return this.users;
    }

    public void $$_hibernate_write_users(java.util.List value) {
        // Reads through the interceptor so the current list is loaded before it is compared. Each
        // old user missing from the new value, or every old user when value is null, has this role
        // removed from its roles list.
        if (this.$$_hibernate_read_users() != null) {
            Object[] items = this.users.toArray();
            for (int i = 0; i < items.length; i++) {
                if (value == null || !value.contains(items[i])) {
                    ((User) items[i]).$$_hibernate_read_roles().remove(this);
                }
            }
        }
        if ($$_hibernate_getInterceptor() != null) {
            this.users = (java.util.List) ($$_hibernate_getInterceptor()).writeObject(this, "users", this.users, value);
        } else {
            this.users = value;
        }
        // Adds this role to each new user's roles list unless it is already there or that list is
        // null. It edits the list directly rather than calling setRoles, so the two setters never
        // call each other. For example, with old users [A, B] and new [B, C], A loses this role, B
        // is unchanged and C gains it.
        if (value != null) {
            Object[] items = value.toArray();
            for (Object item : items) {
                java.util.Collection otherEntityOldValue = ((User) item).$$_hibernate_read_roles();
                if (otherEntityOldValue != null && !otherEntityOldValue.contains(this)) {
                    otherEntityOldValue.add(this);
                }
            }
        }
    }
}
