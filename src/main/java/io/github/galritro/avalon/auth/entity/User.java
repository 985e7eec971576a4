/*
 * Maps a user with a unique username and a required password to the table "[user]", with its Long
 * key supplied by @FlexIdGenerator. It owns the many-to-many with Role through the join table
 * user_role_relation, whose user_id and role_id columns link the two tables. Because Role maps its
 * side with mappedBy, the join rows follow this roles list. @DynamicInsert and @DynamicUpdate make
 * Hibernate write only non-null columns on insert and only changed columns on update, which relies
 * on the change tracking here. Each public accessor delegates to a $$_hibernate_read_ or
 * $$_hibernate_write_ method that uses the interceptor when one is set. Username and password
 * changes are tracked by name, roles by a size snapshot, and setRoles keeps each Role's users list
 * in step.
 */
package io.github.galritro.avalon.auth.entity;

import io.github.galritro.avalon.orm.id.annotation.FlexIdGenerator;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.ForeignKey;
import jakarta.persistence.Id;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.Table;
import jakarta.persistence.Transient;
import jakarta.persistence.UniqueConstraint;

import java.io.Serializable;
import java.util.List;

import org.hibernate.annotations.Comment;
import org.hibernate.annotations.DynamicInsert;
import org.hibernate.annotations.DynamicUpdate;
import org.hibernate.bytecode.enhance.spi.EnhancementInfo;
import org.hibernate.engine.spi.ExtendedSelfDirtinessTracker;
import org.hibernate.engine.spi.ManagedEntity;
import org.hibernate.engine.spi.PersistentAttributeInterceptable;

/** 用户 */
@DynamicInsert
@DynamicUpdate
@Entity
@Table(
        name = "[user]",
        uniqueConstraints = {
          @UniqueConstraint(
                  name = "uk_user_username",
                  columnNames = {"username"})
        })
@Comment("用户")
@EnhancementInfo(version = "6.6.15.Final")
public class User implements Serializable, ManagedEntity, PersistentAttributeInterceptable, ExtendedSelfDirtinessTracker {
    /** 序列化版本号 */
    private static final long serialVersionUID = 1L;

    /** 主键 */
    @Id
    @FlexIdGenerator
    @Comment("主键")
    Long id;

    /** 用户名 */
    @Comment("用户名")
    @Column(
            nullable = false,
            length = 20)
    String username;

    /** 密码 */
    @Comment("密码")
    @Column(
            nullable = false,
            length = 200)
    String password;

    /** 角色 */
    @JoinTable(
            name = "user_role_relation",
            joinColumns = {
                    @JoinColumn(
                            name = "user_id",
                            foreignKey = @ForeignKey(name = "fk_user_user_id"))
            },
            inverseJoinColumns = {
                    @JoinColumn(
                            name = "role_id",
                            foreignKey = @ForeignKey(name = "fk_user_role_id"))
            })
    @ManyToMany
    List<Role> roles;

    public Long getId() {
        return $$_hibernate_read_id();
    }

    public void setId(Long id) {
        $$_hibernate_write_id(id);
    }

    public String getUsername() {
        return $$_hibernate_read_username();
    }

    public void setUsername(String username) {
        $$_hibernate_write_username(username);
    }

    public String getPassword() {
        return $$_hibernate_read_password();
    }

    public void setPassword(String password) {
        $$_hibernate_write_password(password);
    }

    public List<Role> getRoles() {
        return $$_hibernate_read_roles();
    }

    // Replaces the list and relinks the Role side as well; see $$_hibernate_write_roles for which
    // roles gain or lose this user.
    public void setRoles(List<Role> roles) {
        $$_hibernate_write_roles(roles);
    }

    // Holds the EntityEntry the persistence context attaches to this instance; transient and
    // @Transient keep it out of serialization and out of the mapping.
    @Transient
    private transient org.hibernate.engine.spi.EntityEntry $$_hibernate_entityEntryHolder;
    @Transient
    private transient org.hibernate.engine.spi.ManagedEntity $$_hibernate_previousManagedEntity;
    // Together with the previous link, this places the user in the persistence context's chain of
    // managed entities.
    @Transient
    private transient org.hibernate.engine.spi.ManagedEntity $$_hibernate_nextManagedEntity;
    @Transient
    private transient boolean $$_hibernate_useTracker;
    @Transient
    private transient org.hibernate.engine.spi.PersistentAttributeInterceptor $$_hibernate_attributeInterceptor;
    // Changed scalar names such as "username" or "password"; it stays null until something needs
    // it and then is created on demand.
    @Transient
    private transient org.hibernate.bytecode.enhance.internal.tracker.DirtyTracker $$_hibernate_tracker;
    // Per-collection size snapshot; it is created only when dirty collection names are cleared,
    // and before that roles is never reported dirty.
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

    // Creates the field tracker on first use, so entities that never change carry no tracker.
    public void $$_hibernate_trackChange(String name) {
        if ($$_hibernate_tracker == null) {
            $$_hibernate_tracker = new org.hibernate.bytecode.enhance.internal.tracker.SimpleFieldTracker();
        }
        $$_hibernate_tracker.add(name);
    }

    // Without a collection tracker only scalar names are returned, or an empty array if nothing
    // was tracked. Otherwise "roles" is added to the field tracker when its size moved, and it
    // stays recorded until $$_hibernate_clearDirtyAttributes runs.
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

    // A recorded scalar change is enough; the roles size is compared only when none exists.
    public boolean $$_hibernate_hasDirtyAttributes() {
        return ($$_hibernate_tracker != null
                && !$$_hibernate_tracker.isEmpty())
                || $$_hibernate_areCollectionFieldsDirty();
    }

    // Empties the scalar tracker and takes a fresh roles size snapshot, so the current state
    // becomes the clean baseline.
    public void $$_hibernate_clearDirtyAttributes() {
        if ($$_hibernate_tracker != null) {
            $$_hibernate_tracker.clear();
        }
        $$_hibernate_clearDirtyCollectionNames();
    }

    // Creates the tracker if needed, so suspending works even before any change was recorded.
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
            // A null roles list is dirty unless the snapshot is -1. An uninitialized lazy
            // collection is never compared, which avoids loading it. Otherwise a size change
            // counts, e.g. snapshot 1 and current size 2. A list replaced by one of the same size
            // is not reported here.
            int trackerSize = $$_hibernate_collectionTracker.getSize("roles");
            if (roles == null) {
                dirty = trackerSize != -1;
            } else if ((!(roles instanceof org.hibernate.collection.spi.PersistentCollection)
                    || ((org.hibernate.collection.spi.PersistentCollection) roles).wasInitialized())
                    && trackerSize != roles.size()) {
                dirty = true;
            }
        }
        return dirty;
    }

    @Override
    public void $$_hibernate_getCollectionFieldDirtyNames(
            org.hibernate.bytecode.enhance.internal.tracker.DirtyTracker dirtyTracker) {
        // Uses the same size comparison as $$_hibernate_areCollectionFieldsDirty but writes
        // "roles" into the given tracker.
        if ($$_hibernate_collectionTracker != null) {
            int trackerSize = $$_hibernate_collectionTracker.getSize("roles");
            if (roles == null) {
                if (trackerSize != -1) {
                    dirtyTracker.add("roles");
                }
            } else if ((!(roles instanceof org.hibernate.collection.spi.PersistentCollection)
                    || ((org.hibernate.collection.spi.PersistentCollection) roles).wasInitialized())
                    && trackerSize != roles.size()) {
                dirtyTracker.add("roles");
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
        // The entity's own lazy-loading interceptor overrides the argument. When roles has not
        // been loaded, the snapshot is left unchanged rather than forcing a load.
        if ($$_hibernate_attributeInterceptor instanceof org.hibernate.bytecode.enhance.spi.interceptor.LazyAttributeLoadingInterceptor) {
            interceptor = (org.hibernate.bytecode.enhance.spi.interceptor.LazyAttributeLoadingInterceptor) $$_hibernate_attributeInterceptor;
        }
        if (interceptor == null || interceptor.isAttributeLoaded("roles")) {
            if (roles == null) {
                $$_hibernate_collectionTracker.add("roles", -1); // -1 marks the size as unknown
            } else if (!(roles instanceof org.hibernate.collection.spi.PersistentCollection)
                    || ((org.hibernate.collection.spi.PersistentCollection) roles).wasInitialized()) {
                // Records the real size only when it can be read without loading; otherwise -1 is
                // stored.
                $$_hibernate_collectionTracker.add("roles", roles.size());
            } else {
                $$_hibernate_collectionTracker.add("roles", -1); // -1 marks the size as unknown
            }
        }
    }

    public java.lang.Long $$_hibernate_read_id() {
        if ($$_hibernate_getInterceptor() != null) {
            // Whatever the interceptor returns is written back to the field before being returned,
            // so later direct field reads see it.
            this.id = (java.lang.Long) ($$_hibernate_getInterceptor()).readObject(this, "id", this.id);
        }
        return this.id;
    }

    // Id writes bypass the dirty tracker and only pass through the interceptor when one is set.
    public void $$_hibernate_write_id(java.lang.Long value) {
        if ($$_hibernate_getInterceptor() != null) {
            this.id = (java.lang.Long) ($$_hibernate_getInterceptor()).writeObject(this, "id", this.id, value);
        } else {
            this.id = value;
        }
    }

    public java.lang.String $$_hibernate_read_username() {
        if ($$_hibernate_getInterceptor() != null) {
            this.username = (java.lang.String) ($$_hibernate_getInterceptor()).readObject(this, "username", this.username);
        }
        return this.username;
    }

    public void $$_hibernate_write_username(java.lang.String value) {
        // Records username as changed only when the new value differs, so with @DynamicUpdate an
        // unchanged username is left out of the UPDATE.
        if (!org.hibernate.bytecode.enhance.internal.bytebuddy.InlineDirtyCheckerEqualsHelper.areEquals(this, "username", value, this.username)) {
            $$_hibernate_trackChange("username");
        }
        if ($$_hibernate_getInterceptor() != null) {
            this.username = (java.lang.String) ($$_hibernate_getInterceptor()).writeObject(this, "username", this.username, value);
        } else {
            this.username = value;
        }
    }

    public java.lang.String $$_hibernate_read_password() {
        if ($$_hibernate_getInterceptor() != null) {
            this.password = (java.lang.String) ($$_hibernate_getInterceptor()).readObject(this, "password", this.password);
        }
        return this.password;
    }

    public void $$_hibernate_write_password(java.lang.String value) {
        // Like username, password is marked dirty only on a real change and is tracked before the
        // interceptor sees the write.
        if (!org.hibernate.bytecode.enhance.internal.bytebuddy.InlineDirtyCheckerEqualsHelper.areEquals(this, "password", value, this.password)) {
            $$_hibernate_trackChange("password");
        }
        if ($$_hibernate_getInterceptor() != null) {
            this.password = (java.lang.String) ($$_hibernate_getInterceptor()).writeObject(this, "password", this.password, value);
        } else {
            this.password = value;
        }
    }

    public java.util.List $$_hibernate_read_roles() {
        if ($$_hibernate_getInterceptor() != null) {
            this.roles = (java.util.List) ($$_hibernate_getInterceptor()).readObject(this, "roles", this.roles);
        }
        return this.roles;
    }

    public void $$_hibernate_write_roles(java.util.List value) {
        // Loads the current roles through the interceptor, then removes this user from the users
        // list of every old role missing from the new value; a null value detaches all old roles.
        if (this.$$_hibernate_read_roles() != null) {
            Object[] items = this.roles.toArray();
            for (int i = 0; i < items.length; i++) {
                if (value == null || !value.contains(items[i])) {
                    ((Role) items[i]).$$_hibernate_read_users().remove(this);
                }
            }
        }
        if ($$_hibernate_getInterceptor() != null) {
            this.roles = (java.util.List) ($$_hibernate_getInterceptor()).writeObject(this, "roles", this.roles, value);
        } else {
            this.roles = value;
        }
        // Adds this user to each new role's users list when that list is non-null and lacks it. It
        // edits the list directly instead of calling Role.setUsers, so there is no back-and-forth
        // between the two setters. For example, with old roles [R1] and new [R1, R2], only R2
        // gains this user.
        if (value != null) {
            Object[] items = value.toArray();
            for (Object item : items) {
                java.util.Collection otherEntityOldValue = ((Role) item).$$_hibernate_read_users();
                if (otherEntityOldValue != null && !otherEntityOldValue.contains(this)) {
                    otherEntityOldValue.add(this);
                }
            }
        }
    }
}
